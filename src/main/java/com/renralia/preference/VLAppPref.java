/*
 * Keeps app-wide values in the "app" file: the download file's last update date as text and the
 * last popup display time in milliseconds.
 */
package com.renralia.preference;

/**
 * アプリ全体の情報を保持するプリファレンスです。
 */
public final class VLAppPref extends AbstractVLPref {

    /** プリファレンス名 */
    private static final String FILE = "app";

    /**
     * @return ダウンロードファイル最終更新日
     */
    public static String getUpdateDate() {
        return getString(FILE, "update_date");
    }

    /**
     * @param updateDate
     *            ダウンロードファイル最終更新日（nullの場合は削除）
     */
    public static void setUpdateDate(final String updateDate) {
        // Passing null deletes the stored date, after which getUpdateDate returns "".
        setString(FILE, "update_date", updateDate);
    }

    /**
     * @return 前回のポップアップ表示時刻（ミリ秒）
     */
    public static long getPopDispTime() {
        // Returns 0 if never set, for example before any popup has been shown.
        return getLong(FILE, "pop_disp_time");
    }

    /**
     * @param popDispTime
     *            ポップアップ表示時刻（ミリ秒）
     */
    public static void setPopDispTime(final long popDispTime) {
        setLong(FILE, "pop_disp_time", popDispTime);
    }

}
