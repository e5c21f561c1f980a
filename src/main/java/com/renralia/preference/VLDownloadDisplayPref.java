package com.renralia.preference;

/**
 * ダウンロード画面の表示情報を保持するプリファレンスです。
 */
public final class VLDownloadDisplayPref extends AbstractVLPref {

    /** プリファレンス名 */
    private static final String FILE = "download_display";

    /**
     * @return 初回ダウンロード済みの場合true
     */
    public static boolean isInitDownloadedFlag() {
        return getBoolean(FILE, "init_downloaded_flag", false);
    }

    /**
     * 初回ダウンロード済みにします。
     */
    public static void onInitDownloadedFlag() {
        setBoolean(FILE, "init_downloaded_flag", true);
    }

    /**
     * @param key
     *            キー
     * @return 表示画像ファイル名
     */
    public static String getImageFileName(final String key) {
        return getString(FILE, key);
    }

    /**
     * @param key
     *            キー
     * @param fileName
     *            表示画像ファイル名
     */
    public static void setImageFileName(final String key, final String fileName) {
        setString(FILE, key, fileName);
    }

    /**
     * @param key
     *            キー
     * @return コメント
     */
    public static String getComment(final String key) {
        return getString(FILE, key);
    }

    /**
     * @param key
     *            キー
     * @param comment
     *            コメント
     */
    public static void setComment(final String key, final String comment) {
        setString(FILE, key, comment);
    }

}
