package com.renralia.dto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json の JSONObject を扱いやすくするラッパークラスです。
 */
public class VLJSONObject {

    /** JSONオブジェクト */
    private JSONObject json;

    /**
     * コンストラクタ
     *
     * @param json
     *            JSONオブジェクト
     */
    private VLJSONObject(final JSONObject json) {
        this.json = json;
    }

    /**
     * 文字列から生成します。JSONでない場合は空のオブジェクトになります。
     *
     * @param text
     *            JSON文字列
     * @return VLJSONObject
     */
    public static VLJSONObject create(final String text) {
        try {
            return new VLJSONObject(new JSONObject(text));
        } catch (final JSONException | NullPointerException e) {
            return new VLJSONObject(new JSONObject());
        }
    }

    /**
     * @param key
     *            キー
     * @return 値の文字列、キーがない場合はnull
     */
    public String getString(final String key) {
        return json.has(key) ? json.optString(key) : null;
    }

    /**
     * @param key
     *            キー
     * @return 値が "true" の場合true
     */
    public boolean getStringToBoolean(final String key) {
        return Boolean.parseBoolean(getString(key));
    }

    /**
     * @param key
     *            キー
     * @return 値の数値、キーがない場合は0
     */
    public int getInt(final String key) {
        return json.optInt(key);
    }

    /**
     * @return 先頭キーの値
     */
    public String getValueOfInitKey() {
        return json.length() == 0 ? null : getString(json.keys().next());
    }

}
