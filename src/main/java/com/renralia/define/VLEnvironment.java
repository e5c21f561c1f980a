package com.renralia.define;

/**
 * 接続先環境を持つEnumクラスです。設定値 environment で選択します。
 */
public enum VLEnvironment {
    /** 開発環境 */
    DEVELOP("dev", "example", "saigo_en"),
    /** 本番環境 */
    PRODUCTION("app", "example", "saigo_en");

    /** サブドメイン */
    private String subDomain;
    /** ドメイン */
    private String domain;
    /** サイト名 */
    private String siteName;

    /**
     * コンストラクタ
     *
     * @param subDomain
     *            サブドメイン
     * @param domain
     *            ドメイン
     * @param siteName
     *            サイト名
     */
    private VLEnvironment(final String subDomain, final String domain, final String siteName) {
        this.subDomain = subDomain;
        this.domain = domain;
        this.siteName = siteName;
    }

    /**
     * @return subDomain サブドメイン
     */
    public String getSubDomain() {
        return subDomain;
    }

    /**
     * @return domain ドメイン
     */
    public String getDomain() {
        return domain;
    }

    /**
     * @return siteName サイト名
     */
    public String getSiteName() {
        return siteName;
    }

}
