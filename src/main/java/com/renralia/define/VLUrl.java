/*
 * Holds fixed URL strings. GOOGLE_PLAY, POLICY_VIEW_LICENSE and POLICY_VIEW_PRIVACY are built from
 * the application context's package name or environment site name, once, when the enum first
 * loads. KOI_CAFE and the two policy URLs have no scheme or host and are only relative paths.
 */
package com.renralia.define;

import com.renralia.application.VLKoiApp;

/**
 * URLを持つEnumクラスです。
 */
public enum VLUrl {
    /** GoogleplayのURL */
    GOOGLE_PLAY("https://play.google.com/store/apps/details?id=" + VLKoiApp.getContext().getPackageName()),
    /** KoiCafeのURL */
    KOI_CAFE("/kcafe_en/cgi-bin/connect_appli/link.cgi"),
    /** FacebookのURL（Webページ） */
    FACEBOOK("https://www.facebook.com/000000000000000"),
    /** Facebookアプリ起動用のURL（Facebook Page） */
    START_FACEBOOK_APP("fb://page/000000000000000"),
    /** FraudCheckのURL */
    FRAUD_CHECK_DOWNLOAD_FILE("http://fraud.app.example/ps_en/common/"),
    /** FraudCheckのレポート送信先 */
    FRAUD_CHECK_REPORT("http://fraud.app.example/ps_en/bin/errorreport.php"),
    /** ライセンスページのURL */
    POLICY_VIEW_LICENSE("cgi-bin/view_license.cgi?from=" + VLKoiApp.getContext().getEnvironment().getSiteName()),
    /** プライバシーポリシーページのURL */
    POLICY_VIEW_PRIVACY("cgi-bin/view_policy.cgi?from=" + VLKoiApp.getContext().getEnvironment().getSiteName());

    /** URL */
    private String url;

    /**
     * コンストラクタ
     *
     * @param url
     *            URL
     */
    private VLUrl(final String url) {
        // The string is stored exactly as given, with no check.
        this.url = url;
    }

    /**
     * @return url URL
     */
    public String getUrl() {
        return url;
    }

}
