/*
 * Turns a Base64 billing API response into UTF-8 text.
 */
package com.renralia.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 課金APIの応答を扱うユーティリティクラスです。
 */
public final class VLSecurityUtil {

    /**
     * コンストラクタ
     */
    private VLSecurityUtil() {
    }

    /**
     * 課金APIの応答（Base64）をUTF-8の文字列に復号します。
     *
     * @param response
     *            応答
     * @return 文字列
     */
    public static String decode(final String response) {
        // Base64.DEFAULT accepts line breaks in the input; malformed Base64 makes Base64.decode
        // throw IllegalArgumentException.
        return new String(Base64.decode(response, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

}
