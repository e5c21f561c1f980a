package com.renralia.define;

/**
 * 画面で再生するBGMを持つEnumクラスです。
 */
public enum VLBgm {
    /** BGMなし */
    NONE;
}
