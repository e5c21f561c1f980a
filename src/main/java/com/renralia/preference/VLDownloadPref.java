package com.renralia.preference;

/**
 * ダウンロード済みファイルのデータバージョンを保持するプリファレンスです。
 */
public final class VLDownloadPref extends AbstractVLPref {

    /** プリファレンス名 */
    private static final String FILE = "download";

    /**
     * @param fileName
     *            ファイル名
     * @return データバージョン（未ダウンロードの場合は ""）
     */
    public static String getVersion(final String fileName) {
        return getString(FILE, fileName);
    }

    /**
     * @param fileName
     *            ファイル名
     * @param version
     *            データバージョン
     */
    public static void setVersion(final String fileName, final String version) {
        setString(FILE, fileName, version);
    }

}
