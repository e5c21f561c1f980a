/*
 * Keeps user data in the "user" file: identifiers, name parts and mail address as strings, the
 * mail registration flags, and season information. String getters return "" when a key is unset,
 * and string setters delete the key on null. Both flags default to false.
 */
package com.renralia.preference;

/**
 * ユーザ情報を保持するプリファレンスです。
 */
public final class VLUserPref extends AbstractVLPref {

    /** プリファレンス名 */
    private static final String FILE = "user";

    /**
     * @return 端末識別ID
     */
    public static String getVid() {
        // An unset id reads as "", not null, so callers should check for empty rather than null.
        return getString(FILE, "vid");
    }

    /**
     * @param vid
     *            端末識別ID
     */
    public static void setVid(final String vid) {
        setString(FILE, "vid", vid);
    }

    /**
     * @return DLAPUID
     */
    public static String getDlapUid() {
        return getString(FILE, "dlap_uid");
    }

    /**
     * @param dlapUid
     *            DLAPUID
     */
    public static void setDlapUid(final String dlapUid) {
        setString(FILE, "dlap_uid", dlapUid);
    }

    /**
     * @return FIRST_NAME
     */
    public static String getFirstName() {
        return getString(FILE, "first_name");
    }

    /**
     * @param firstName
     *            FIRST_NAME
     */
    public static void setFirstName(final String firstName) {
        setString(FILE, "first_name", firstName);
    }

    /**
     * @return LAST_NAME
     */
    public static String getLastName() {
        return getString(FILE, "last_name");
    }

    /**
     * @param lastName
     *            LAST_NAME
     */
    public static void setLastName(final String lastName) {
        setString(FILE, "last_name", lastName);
    }

    /**
     * @return メールアドレス
     */
    public static String getMailAddress() {
        return getString(FILE, "mail_address");
    }

    /**
     * @param mailAddress
     *            メールアドレス
     */
    public static void setMailAddress(final String mailAddress) {
        setString(FILE, "mail_address", mailAddress);
    }

    /**
     * @return メール登録フラグ
     */
    public static boolean isMailRegisterFlag() {
        return getBoolean(FILE, "mail_register_flag", false);
    }

    /**
     * @param mailRegisterFlag
     *            メール登録フラグ
     */
    public static void setMailRegisterFlag(final boolean mailRegisterFlag) {
        setBoolean(FILE, "mail_register_flag", mailRegisterFlag);
    }

    /**
     * @return メール登録スキップフラグ
     */
    public static boolean isMailRegisterSkipFlag() {
        return getBoolean(FILE, "mail_register_skip_flag", false);
    }

    /**
     * @param seasonCount
     *            シーズン数
     */
    public static void setSeasonCount(final int seasonCount) {
        // The int is widened and stored as a long under the key season_list, so it must be read
        // back with getLong; SharedPreferences.getInt on that key would throw ClassCastException.
        setLong(FILE, "season_list", seasonCount);
    }

    /**
     * @param seasonJsonData
     *            シーズンデータ（JSON文字列）
     */
    public static void setSeasonJsonData(final String seasonJsonData) {
        // Stored as text without parsing; a null argument removes the key.
        setString(FILE, "season_json_data", seasonJsonData);
    }

}
