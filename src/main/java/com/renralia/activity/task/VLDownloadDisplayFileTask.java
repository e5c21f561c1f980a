/*
 * Downloads a single display image named by a VLDownloadDisplayDto and writes the returned bytes
 * to device storage under that same file name. getDao builds a VLDownloadFileDao for the
 * DOWNLOAD_DISPLAY directory, and postExecute saves the result. The overrides turn on the
 * indicator, its removal and the retry dialog.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLDownloadFileDao;
import com.renralia.define.VLDirectory;
import com.renralia.dto.VLDownloadDisplayDto;
import com.renralia.util.VLDeviceStrageUtil;

/**
 * 表示画像ファイルダウンロード処理の非同期処理タスク.
 */
public class VLDownloadDisplayFileTask extends AbstractVLDaoAsyncTask<byte[]> {

    /** ダウンロード画面 */
    private VLDownloadActivity activity;
    /** ダウンロード表示Dto */
    private VLDownloadDisplayDto downloadDisplayDto;

    /**
     * コンストラクタ.
     * @param activity VLDownloadActivity
     * @param downloadDisplayDto ダウンロード表示Dto
     */
    public VLDownloadDisplayFileTask(VLDownloadActivity activity, VLDownloadDisplayDto downloadDisplayDto) {
        super(activity);
        this.activity = activity;
        this.downloadDisplayDto = downloadDisplayDto;
    }

    /**
     * コンストラクタ.
     * @param task VLDownloadDisplayFileTask
     */
    public VLDownloadDisplayFileTask(VLDownloadDisplayFileTask task) {
        // Copies the activity and dto references from the given task, so the copy requests and
        // saves the same file.
        super(task);
        this.activity = task.activity;
        this.downloadDisplayDto = task.downloadDisplayDto;
    }

    @Override
    protected void postExecute(byte[] result) {
        VLDeviceStrageUtil.saveFileData(downloadDisplayDto.getFileName(), result);
    }

    @Override
    protected IVLDao<byte[]> getDao() {
        return new VLDownloadFileDao(
                VLDirectory.DOWNLOAD_DISPLAY, downloadDisplayDto.getFileName());
    }

    @Override
    protected AbstractVLDaoAsyncTask<byte[]> getInstance() {
        // Returns a fresh task built by the copy constructor, aimed at the same file as this one.
        return new VLDownloadDisplayFileTask(this);
    }

    @Override
    protected boolean isSetIndicator() {
        return true;
    }

    @Override
    protected boolean isRemoveIndicator() {
        return true;
    }

    @Override
    protected boolean isRetryDialog() {
        return true;
    }
}
