/*
 * String helpers for lowercasing, joining parts with a slash or an underscore, and pulling the
 * number out of an image file name.
 */
package com.renralia.util;

import com.renralia.define.VLCgiParam;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字列のユーティリティクラスです。
 */
public final class VLStringUtil {

    /** ファイル名中の数字 */
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    /**
     * コンストラクタ
     */
    private VLStringUtil() {
    }

    /**
     * @param text
     *            文字列
     * @return 小文字にした文字列
     */
    public static String toLowerCase(final String text) {
        return text.toLowerCase(Locale.ENGLISH);
    }

    /**
     * @return "a/b"
     */
    public static String concatenateSlash(final String a, final String b) {
        // Slashes are not merged: ("a/", "b") gives "a//b".
        return a + "/" + b;
    }

    /**
     * @return "パラメータ名_text"
     */
    public static String concatenateUnderScore(final VLCgiParam param, final String text) {
        return param.getParam() + "_" + text;
    }

    /**
     * 画像ファイル名中の番号を取得します。同じ番号のファイル名は同じ値になります。
     *
     * @param fileName
     *            ファイル名（例：chara_03.png）
     * @return 番号（例：03）、番号がない場合はファイル名
     */
    public static String getNumImageFileName(final String fileName) {
        Matcher matcher = NUMBER.matcher(fileName);
        // find() takes only the first run of digits and keeps it as text: chara_03.png gives 03,
        // a1_22.png gives 1, and bg.png, which has no digits, is returned as bg.png.
        return matcher.find() ? matcher.group() : fileName;
    }

}
