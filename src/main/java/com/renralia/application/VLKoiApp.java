/*
 * Application object that stores itself in a static field at startup, so static helpers can reach
 * resources without a Context. It holds one shared ad measurement object and one remarketing
 * object. It also reads the environment, the debug charge flag, the background interval and the
 * inquiry URL from resources. Static methods that use context work only after onCreate has run.
 */
package com.renralia.application;

import android.app.Application;

import com.renralia.ad.VLAdjust;
import com.renralia.ad.VLRemarketing;
import com.renralia.define.IVLResource;
import com.renralia.define.VLDirectory;
import com.renralia.define.VLEnvironment;
import com.renralia.g.saigo.en.R;

/**
 * アプリケーションクラスです。
 */
public class VLKoiApp extends Application {

    /** お問い合わせページ */
    private static final String INQUIRE_CGI = "inquire.cgi";

    /** 起動中のインスタンス */
    private static VLKoiApp context;

    /** 広告計測 */
    private static final VLAdjust ADJUST = new VLAdjust();

    /** リマーケティング */
    private static final VLRemarketing REMARKETING = new VLRemarketing();

    @Override
    public void onCreate() {
        super.onCreate();
        // Static helpers such as getResourceString depend on this assignment.
        context = this;
    }

    /**
     * @return 起動中のアプリケーション
     */
    public static VLKoiApp getContext() {
        return context;
    }

    /**
     * リソースのキーを名前とする文字列リソースを取得します。
     *
     * @param resource
     *            リソース
     * @return 文字列
     */
    public static String getResourceString(final IVLResource resource) {
        // getIdentifier returns 0 when no string resource has the key's name, and getString then
        // throws Resources.NotFoundException.
        int id = context.getResources().getIdentifier(resource.getKey(), "string", context.getPackageName());
        return context.getString(id);
    }

    /**
     * @return 広告計測
     */
    public static VLAdjust adjust() {
        return ADJUST;
    }

    /**
     * @return リマーケティング
     */
    public static VLRemarketing remarketing() {
        return REMARKETING;
    }

    /**
     * @return 設定値 environment の環境
     */
    public VLEnvironment getEnvironment() {
        // The resource text must match an enum constant name exactly, such as DEVELOP or
        // PRODUCTION; otherwise valueOf throws IllegalArgumentException.
        return VLEnvironment.valueOf(getString(R.string.environment));
    }

    /**
     * @return デバッグ課金スキップフラグ
     */
    public boolean isDebugChargeSkipFlag() {
        return getResources().getBoolean(R.bool.debug_charge_skip_flag);
    }

    /**
     * ダウンロード背景の切替間隔を取得します。Timerに渡すためミリ秒で返却します。
     *
     * @return 切替間隔（ミリ秒）
     */
    public int getIntervalMillis() {
        // For example, an interval of 5 seconds gives 5000 milliseconds.
        return getResources().getInteger(R.integer.interval_sec) * 1000;
    }

    /**
     * @return お問い合わせページのURL
     */
    public String getInquireUrl() {
        // Builds the inquiry page path from the INQUIRE_CGI_BIN directory.
        return VLDirectory.INQUIRE_CGI_BIN.getPath(INQUIRE_CGI);
    }

}
