/*
 * Static helpers that each look up a named private SharedPreferences file and read or write one
 * key; subclasses fix the file names and key strings. Every write uses its own editor and apply(),
 * which updates memory at once and saves to disk in the background. Unset strings read as "" and
 * unset longs as 0, while booleans take a default from the caller.
 */
package com.renralia.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.renralia.application.VLKoiApp;

/**
 * SharedPreferencesを扱うプリファレンスクラスの基底クラスです。<br>
 * 文字列の取得は未設定の場合 "" を返却し、nullの設定は値を削除します。
 */
public abstract class AbstractVLPref {

    /**
     * @param file
     *            プリファレンス名
     * @return SharedPreferences
     */
    private static SharedPreferences get(final String file) {
        return VLKoiApp.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * @return 文字列（未設定の場合は ""）
     */
    protected static String getString(final String file, final String key) {
        // Unset and empty cannot be told apart, and a value removed through setString(null) also
        // reads back as "".
        return get(file).getString(key, "");
    }

    /**
     * 文字列を設定します。nullの場合は削除します。
     */
    protected static void setString(final String file, final String key, final String value) {
        // Removing the key instead of storing null keeps it absent, so getString falls back to its
        // "" default.
        if (value == null) {
            get(file).edit().remove(key).apply();
        } else {
            get(file).edit().putString(key, value).apply();
        }
    }

    /**
     * @return フラグ
     */
    protected static boolean getBoolean(final String file, final String key, final boolean defValue) {
        return get(file).getBoolean(key, defValue);
    }

    /**
     * フラグを設定します。
     */
    protected static void setBoolean(final String file, final String key, final boolean value) {
        get(file).edit().putBoolean(key, value).apply();
    }

    /**
     * @return 数値（未設定の場合は0）
     */
    protected static long getLong(final String file, final String key) {
        return get(file).getLong(key, 0);
    }

    /**
     * 数値を設定します。
     */
    protected static void setLong(final String file, final String key, final long value) {
        get(file).edit().putLong(key, value).apply();
    }

    /**
     * プリファレンスの値を全て削除します。
     */
    protected static void clear(final String file) {
        get(file).edit().clear().apply();
    }

}
