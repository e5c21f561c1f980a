/*
 * Keeps the URL for the WebView screen and a news display flag in the "web_view" file.
 */
package com.renralia.preference;

/**
 * WebView画面の情報を保持するプリファレンスです。
 */
public final class VLWebViewPref extends AbstractVLPref {

    /** プリファレンス名 */
    private static final String FILE = "web_view";

    /**
     * @return 表示するURL
     */
    public static String getWebViewUrl() {
        return getString(FILE, "web_view_url");
    }

    /**
     * @param webViewUrl
     *            表示するURL
     */
    public static void setWebViewUrl(final String webViewUrl) {
        setString(FILE, "web_view_url", webViewUrl);
    }

    /**
     * @return お知らせ表示フラグ（未設定の場合true）
     */
    public static boolean isNewsDisplayFlag() {
        // Unset reads as true, so news is shown until false is stored.
        return getBoolean(FILE, "news_display_flag", true);
    }

    /**
     * @param newsDisplayFlag
     *            お知らせ表示フラグ
     */
    public static void setNewsDisplayFlag(final boolean newsDisplayFlag) {
        setBoolean(FILE, "news_display_flag", newsDisplayFlag);
    }

    /**
     * WebView画面の情報を削除します。
     */
    public static void clear() {
        // Removes both keys, so afterwards getWebViewUrl returns "" and isNewsDisplayFlag returns
        // true again.
        clear(FILE);
    }

}
