package com.renralia.dto;

/**
 * ホーム画面のリードバナーのDtoです。
 */
public class VLHomeLeadDto {

    /** リード画像ファイル名 */
    private String leadImgPath;
    /** 表示するViewのID */
    private int id;

    /**
     * コンストラクタ
     *
     * @param leadImgPath
     *            リード画像ファイル名（なしの場合はnull）
     */
    public VLHomeLeadDto(final String leadImgPath) {
        this.leadImgPath = leadImgPath;
    }

    /**
     * @return leadImgPath リード画像ファイル名（なしの場合はnull）
     */
    public String getLeadImgPath() {
        return leadImgPath;
    }

    /**
     * @param id
     *            表示するViewのID
     */
    public void setId(final int id) {
        this.id = id;
    }

    /**
     * @return id 表示するViewのID
     */
    public int getId() {
        return id;
    }

}
