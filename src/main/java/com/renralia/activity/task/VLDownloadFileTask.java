/*
 * Downloads a queue of initial data files one at a time, with each task handling the head of a
 * shared list. postExecute saves the bytes under the file name and records the file's version in
 * VLDownloadPref. It refreshes the display screen when the init-downloaded flag is set and bumps
 * the activity's download count. It then removes the head and starts a new task for the rest.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLDownloadFileDao;
import com.renralia.define.VLDirectory;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.preference.VLDownloadDisplayPref;
import com.renralia.preference.VLDownloadPref;
import com.renralia.util.VLDeviceStrageUtil;

import java.util.List;

/**
 * ダウンロード処理の非同期処理タスク.
 */
public class VLDownloadFileTask extends AbstractVLDaoAsyncTask<byte[]> {

    /** ダウンロード画面 */
    private VLDownloadActivity activity;
    /** ダウンロードリスト */
    private List<VLDownloadFileDto> downloadList;
    /** ダウンロードDto */
    private VLDownloadFileDto downloadDto;

    /**
     * コンストラクタ.
     * @param activity VLDownloadActivity
     * @param downloadList ダウンロードリスト
     */
    public VLDownloadFileTask(VLDownloadActivity activity, List<VLDownloadFileDto> downloadList) {
        super(activity);
        this.activity = activity;
        this.downloadList = downloadList;
        // The list must be non-empty, because get(0) throws IndexOutOfBoundsException on an empty
        // list. Every task in the chain shares this same List object.
        this.downloadDto = downloadList.get(0);
    }

    /**
     * コンストラクタ.
     * @param task VLDownloadFileTask
     */
    public VLDownloadFileTask(VLDownloadFileTask task) {
        super(task);
        this.activity = task.activity;
        // Shares the list reference and the same downloadDto, so the copy fetches the same file as
        // the original.
        this.downloadList = task.downloadList;
        this.downloadDto = task.downloadDto;
    }

    @Override
    protected void postExecute(byte[] result) {
        VLDeviceStrageUtil.saveFileData(downloadDto.getFileName(), result);
        VLDownloadPref.setVersion(downloadDto.getFileName(), downloadDto.getVersion());

        if (VLDownloadDisplayPref.isInitDownloadedFlag()) {
            activity.setDownloadDispDisplay();
        }

        //ダウンロード済みカウントアップ
        activity.addDownloadCount();

        // The head is removed only after its file and version are stored. With three files queued,
        // three tasks run in turn, and the third leaves the list empty, which ends the chain.
        downloadList.remove(0);

        if (downloadList.size() > 0) {
            new VLDownloadFileTask(activity, downloadList).execute();
        }
    }

    @Override
    protected IVLDao<byte[]> getDao() {
        return new VLDownloadFileDao(
                VLDirectory.INIT, downloadDto.getFileName());
    }

    @Override
    protected AbstractVLDaoAsyncTask<byte[]> getInstance() {
        return new VLDownloadFileTask(this);
    }

    @Override
    protected boolean isSetIndicator() {
        return false;
    }

    @Override
    protected boolean isRemoveIndicator() {
        return false;
    }

    @Override
    protected boolean isRetryDialog() {
        return true;
    }
}
