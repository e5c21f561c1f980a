/*
 * Writes the after-purchase flag of the extra selection screen to the "extra_select" file.
 */
package com.renralia.preference;

/**
 * エクストラ選択画面の情報を保持するプリファレンスです。
 */
public final class VLExtraSelectPref extends AbstractVLPref {

    /** プリファレンス名 */
    private static final String FILE = "extra_select";

    /**
     * @param buyAfterFlag
     *            購入後フラグ
     */
    public static void setBuyAfterFlag(final boolean buyAfterFlag) {
        // VLStorySelectPref uses the same key, but the separate file keeps the two flags apart.
        setBoolean(FILE, "buy_after_flag", buyAfterFlag);
    }

}
