package com.renralia.define;

/**
 * ディレクトリのインターフェースです。
 */
public interface IVLDirectory {

    /**
     * @return ディレクトリパス
     */
    String getPath();

    /**
     * @param fileName
     *            ファイル名
     * @return ファイルパス
     */
    String getPath(final String fileName);

    /**
     * @return サーバ
     */
    IVLServer getServer();

}
