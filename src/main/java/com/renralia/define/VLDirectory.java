/*
 * Builds remote directory paths as a tree: a root constant joins a server's current URL with the
 * version directory name read from app resources, and each other constant adds one segment to an
 * earlier constant's path and keeps that constant's server. All paths are computed once, when the
 * enum is first loaded. A parent must be declared above its children, because a child reads the
 * parent's already built path and server. For example, APPLI becomes the AP server URL, then the
 * version directory, then "ggl", "cgi-bin" and "appli".
 */
package com.renralia.define;

import com.renralia.application.VLKoiApp;
import com.renralia.util.VLStringUtil;

/**
 * ディレクトリを持つEnumクラスです。
 */
public enum VLDirectory implements IVLDirectory {
    /** バージョンディレクトリ */
    VERSION(VLServer.AP, VLKoiApp.getResourceString(VLResource.VERSION_DIR)),
    /** Google向けコンテンツディレクトリ */
    GOOGLE(VERSION, "ggl"), 
    /** 共通コンテンツディレクトリ */
    COMMON(VERSION, "common"),
    /** cgi-bin */
    CGI_BIN(GOOGLE, "cgi-bin"),
    /** 初期ダウンロードインデックスファイル格納ドキュメントルート */
    INIT(GOOGLE, "init"),
    /** PHP */
    PHP(GOOGLE, "php"),
    /** HTML */
    HTML(GOOGLE, "html"),
    /** IMG */
    IMG(COMMON, "img"),
    /** アプリコンテンツディレクトリ */
    APPLI(CGI_BIN, "appli"),
    /** 課金画面系コンテンツディレクトリ */
    BILLING(PHP, "billing"),
    /** ダウンロードリソースディレクトリ */
    DOWNLOAD(IMG, "download/ggl"),
    /** ダウンロード表示用コンテンツディレクトリ */
    DOWNLOAD_DISPLAY(IMG, "download_display"),
    /** バージョンディレクトリ */
    AD_VERSION(VLServer.AD, VLKoiApp.getResourceString(VLResource.VERSION_DIR)),
    /** cgi-bin */
    AD_CGI_BIN(AD_VERSION, "cgi-bin"),
    /** インストールコンバージョン */
    AD_INSTALL_CONVERSION(AD_CGI_BIN, "ad_install_conversion"),
    /** バージョンディレクトリ */
    INQUIRE_VERSION(VLServer.INQUIRE, VLKoiApp.getResourceString(VLResource.VERSION_DIR)),
    /** Google向けコンテンツディレクトリ */
    INQUIRE_GGL(INQUIRE_VERSION, "ggl"),
    /** cgi-bin */
    INQUIRE_CGI_BIN(INQUIRE_GGL, "cgi-bin");

    /** サーバ */
    private IVLServer server;
    /** ディレクトリパス */
    private String path;

    /**
     * コンストラクタ
     *
     * @param server
     *            サーバコンテンツ
     * @param dirName
     *            ディレクトリ名称
     */
    private VLDirectory(final IVLServer server, final String dirName) {
        // For VLServer constants, the no-argument getUrl reads the environment from the
        // application context. That context must therefore exist before this enum is first
        // touched.
        this.server = server;
        // １階層目のディレクトリ
        path = VLStringUtil.concatenateSlash(server.getUrl(), dirName);
    }

    /**
     * コンストラクタ
     *
     * @param dirType
     *            親ディレクトリコンテンツ
     * @param dirName
     *            ディレクトリ名称
     */
    private VLDirectory(final VLDirectory dirType, final String dirName) {
        // The parent's server is copied, so every descendant reports its root's server; DOWNLOAD,
        // for example, returns AP.
        server = dirType.server;
        // ２階層目以降のディレクトリ
        path = VLStringUtil.concatenateSlash(dirType.path, dirName);
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getPath(final String fileName) {
        // Adds a file name below this directory, using the same joining helper as the
        // constructors.
        return VLStringUtil.concatenateSlash(path, fileName);
    }

    @Override
    public IVLServer getServer() {
        return server;
    }

}
