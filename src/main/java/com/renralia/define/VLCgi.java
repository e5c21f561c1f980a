/*
 * Each constant pairs a server directory with a script file name. getUrl joins the two, and
 * getUrlWithParam also appends the user ID from VLUserPref as a query parameter. The POST requests
 * use getUrl and send their parameters in the body; the GET requests and the news page use
 * getUrlWithParam.
 */
package com.renralia.define;

import com.renralia.preference.VLUserPref;

/**
 * CGIを持つEnumクラスです。
 */
public enum VLCgi {
    /** 端末登録 */
    VID_REGISTER(VLDirectory.APPLI, "vid_register.cgi"),
    /** ホーム情報取得 */
    GET_HOME(VLDirectory.APPLI, "get_home.cgi"),
    /** 初期ダウンロードリスト取得 */
    GET_DOWNLOAD_LIST(VLDirectory.APPLI, "get_download_list.cgi"),
    /** ダウンロード表示情報取得 */
    GET_DOWNLOAD_DISPLAY(VLDirectory.APPLI, "get_download_display.cgi"),
    /** メンテナンス画面 */
    VIEW_MAINTENANCE(VLDirectory.APPLI, "view_maintenance.cgi"),
    /** お知らせ画面 */
    VIEW_NEWS(VLDirectory.APPLI, "view_news.cgi"),
    /** 購入開始API */
    CONFIRM_RECEIPT_START(VLDirectory.BILLING, "confirm_receipt_start.php"),
    /** 購入完了API */
    CONFIRM_RECEIPT_FINISH(VLDirectory.BILLING, "confirm_receipt_finish.php"),
    /** デバッグ課金API */
    DEBUG_CHARGE(VLDirectory.BILLING, "debug_charge.php");

    /** ディレクトリ */
    private VLDirectory directory;
    /** ファイル名 */
    private String fileName;

    /**
     * コンストラクタ
     *
     * @param directory
     *            ディレクトリ
     * @param fileName
     *            ファイル名
     */
    private VLCgi(final VLDirectory directory, final String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    /**
     * @return URL
     */
    public String getUrl() {
        return directory.getPath(fileName);
    }

    /**
     * ユーザのDLAPUIDをパラメータに付けたURLを取得します。
     *
     * @return URL
     */
    public String getUrlWithParam() {
        // The ID is read on every call, so a URL built before registration carries whatever value
        // VLUserPref held at that time. Example: GET_HOME gives the APPLI path for get_home.cgi,
        // then "?", the parameter name, "=" and the ID.
        return getUrl() + "?" + VLCgiParam.DLAP_UID.getParam() + "=" + VLUserPref.getDlapUid();
    }

}
