/*
 * Writes the after-purchase flag of the story detail screen to the "story_select" file and can
 * clear that file.
 */
package com.renralia.preference;

/**
 * ストーリー詳細画面の情報を保持するプリファレンスです。
 */
public final class VLStorySelectPref extends AbstractVLPref {

    /** プリファレンス名 */
    private static final String FILE = "story_select";

    /**
     * @param buyAfterFlag
     *            購入後フラグ
     */
    public static void setBuyAfterFlag(final boolean buyAfterFlag) {
        setBoolean(FILE, "buy_after_flag", buyAfterFlag);
    }

    /**
     * ストーリー詳細画面の情報を削除します。
     */
    public static void clear() {
        // Deletes every key in this file, buy_after_flag included.
        clear(FILE);
    }

}
