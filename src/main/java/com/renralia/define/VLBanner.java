package com.renralia.define;

/**
 * リードバナーの種別を持つEnumクラスです。
 */
public enum VLBanner {
    /** 新バナー */
    NEW(1),
    /** 旧バナー */
    OLD(2),
    /** POPバナー */
    POP(3),
    /** 動画用バナー */
    MOVIE(4);

    /** バナーID */
    private int id;

    /**
     * コンストラクタ
     *
     * @param id
     *            バナーID
     */
    private VLBanner(final int id) {
        this.id = id;
    }

    /**
     * @return id バナーID
     */
    public int getId() {
        return id;
    }

}
