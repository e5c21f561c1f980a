package com.renralia.dto;

/**
 * ダウンロード画面に表示する画像ファイル名・コメントのDtoです。
 */
public class VLDownloadDisplayDto {

    /** 画像ファイル名 */
    private String fileName;
    /** コメント */
    private String comment;

    /**
     * @param fileName
     *            画像ファイル名
     */
    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return fileName 画像ファイル名
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param comment
     *            コメント
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

}
