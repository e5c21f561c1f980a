/*
 * Gives access to the "play" preference file; clear removes every key in it at once.
 */
package com.renralia.preference;

/**
 * ストーリープレイ画面の情報を保持するプリファレンスです。
 */
public final class VLPlayPref extends AbstractVLPref {

    /** プリファレンス名 */
    private static final String FILE = "play";

    /**
     * ストーリープレイ画面の情報を削除します。
     */
    public static void clear() {
        clear(FILE);
    }

}
