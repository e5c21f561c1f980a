/*
 * Fetches one file as raw bytes from the path that the directory builds for the file name. The
 * banner image tasks use it with the image directory.
 */
package com.renralia.dao;

import com.renralia.define.IVLDirectory;
import com.renralia.util.VLHttpUtil;

/**
 * ディレクトリからファイルを取得するDAOです。
 */
public class VLDownloadFileDao implements IVLDao<byte[]> {

    /** ディレクトリ */
    private IVLDirectory directory;
    /** ファイル名 */
    private String fileName;

    /**
     * コンストラクタ
     *
     * @param directory
     *            ディレクトリ
     * @param fileName
     *            ファイル名
     */
    public VLDownloadFileDao(final IVLDirectory directory, final String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public byte[] execute() throws Exception {
        // The timeout comes from the server that owns this directory rather than from a fixed
        // server.
        return VLHttpUtil.get(directory.getPath(fileName), directory.getServer().getTimeout());
    }

}
