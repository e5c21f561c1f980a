package com.renralia.define;

/**
 * タップ時に再生する効果音を持つEnumクラスです。
 */
public enum VLSound {
    /** 効果音なし */
    NONE;
}
