/*
 * Writes a byte array to a named file in the app's files directory, wrapping I/O failures in the
 * unchecked VLRuntimeException.
 */
package com.renralia.util;

import com.renralia.application.VLKoiApp;
import com.renralia.exception.VLRuntimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 端末ストレージのユーティリティクラスです。
 */
public final class VLDeviceStrageUtil {

    /**
     * コンストラクタ
     */
    private VLDeviceStrageUtil() {
    }

    /**
     * アプリのファイルディレクトリにデータを保存します。
     *
     * @param fileName
     *            ファイル名
     * @param data
     *            データ
     */
    public static void saveFileData(final String fileName, final byte[] data) {
        // Without append, FileOutputStream truncates an existing file of that name;
        // try-with-resources closes it even when the write fails. VLImageUtil reads from this same
        // directory.
        try (FileOutputStream out = new FileOutputStream(new File(VLKoiApp.getContext().getFilesDir(), fileName))) {
            out.write(data);
        } catch (final IOException e) {
            throw new VLRuntimeException(e);
        }
    }

}
