/*
 * Loads a bitmap by file name from the app's files directory, the same place
 * VLDeviceStrageUtil.saveFileData writes to.
 */
package com.renralia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renralia.application.VLKoiApp;

import java.io.File;

/**
 * 画像のユーティリティクラスです。
 */
public final class VLImageUtil {

    /**
     * コンストラクタ
     */
    private VLImageUtil() {
    }

    /**
     * アプリのファイルディレクトリに保存した画像を取得します。
     *
     * @param fileName
     *            ファイル名
     * @return 画像
     */
    public static Bitmap getBitmap(final String fileName) {
        // BitmapFactory.decodeFile returns null instead of throwing when the file is missing or
        // cannot be decoded.
        return BitmapFactory.decodeFile(new File(VLKoiApp.getContext().getFilesDir(), fileName).getPath());
    }

}
