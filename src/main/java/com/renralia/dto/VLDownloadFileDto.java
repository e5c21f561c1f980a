package com.renralia.dto;

/**
 * ダウンロードファイルのDtoです。
 */
public class VLDownloadFileDto {

    /** ファイル名 */
    private String fileName;
    /** データバージョン */
    private String version;

    /**
     * コンストラクタ
     *
     * @param fileName
     *            ファイル名
     * @param version
     *            データバージョン
     */
    public VLDownloadFileDto(final String fileName, final String version) {
        this.fileName = fileName;
        this.version = version;
    }

    /**
     * @return fileName ファイル名
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return version データバージョン
     */
    public String getVersion() {
        return version;
    }

}
