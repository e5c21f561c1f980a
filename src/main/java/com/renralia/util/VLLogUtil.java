/*
 * Writes debug and error lines under the tag "VL"; the method-trace helpers identify their caller
 * from a fresh stack trace.
 */
package com.renralia.util;

import android.util.Log;

/**
 * ログ出力のユーティリティクラスです。
 */
public final class VLLogUtil {

    /** ログタグ */
    private static final String TAG = "VL";

    /**
     * コンストラクタ
     */
    private VLLogUtil() {
    }

    /**
     * @param message
     *            メッセージ
     */
    public static void logD(final String message) {
        Log.d(TAG, message);
    }

    /**
     * @param message
     *            メッセージ
     * @param value
     *            値
     */
    public static void logD(final String message, final Object value) {
        // Plain concatenation, so a null value prints as "null".
        Log.d(TAG, message + value);
    }

    /**
     * 呼出元メソッドの開始を出力します。
     */
    public static void logMethodStart() {
        // Index 0 is this method, where the Throwable was created, so index 1 is the caller's
        // frame, which prints with its class, method and source position.
        Log.d(TAG, "start : " + new Throwable().getStackTrace()[1]);
    }

    /**
     * 呼出元メソッドの終了を出力します。
     */
    public static void logMethodEnd() {
        Log.d(TAG, "end : " + new Throwable().getStackTrace()[1]);
    }

    /**
     * 呼出元メソッドのエラーを出力します。
     */
    public static void logMethodError() {
        Log.e(TAG, "error : " + new Throwable().getStackTrace()[1]);
    }

}
