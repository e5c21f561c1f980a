/*
 * Tracks tutorial progress as booleans in the "tutorial" file, with defaults set so that a fresh
 * install starts in the download tutorial.
 */
package com.renralia.preference;

/**
 * チュートリアルの状態を保持するプリファレンスです。
 */
public final class VLTutorialPref extends AbstractVLPref {

    /** プリファレンス名 */
    private static final String FILE = "tutorial";

    /**
     * @return 初回ダウンロード前の場合true
     */
    public static boolean isTutorialDownloadFlag() {
        // Defaults to true, so it reads true until offTutorialDownloadFlag stores false.
        return getBoolean(FILE, "tutorial_download_flag", true);
    }

    /**
     * 初回ダウンロードのチュートリアルを終了します。
     */
    public static void offTutorialDownloadFlag() {
        setBoolean(FILE, "tutorial_download_flag", false);
    }

    /**
     * @return ホーム画面のチュートリアル中の場合true
     */
    public static boolean isTutorialHomeFlag() {
        // Defaults to false when the key was never written.
        return getBoolean(FILE, "tutorial_home_flag", false);
    }

}
