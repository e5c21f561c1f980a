/*
 * Fetches the download list with the indicator and the retry dialog. It keeps only the files whose
 * server version differs from the stored one and records that count on the download screen. If
 * nothing is needed the screen moves on; otherwise the files go to VLDownloadFileTask. Before the
 * request, a device that has finished the first download also asks the screen to load its display
 * data.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLGetDownloadListDao;
import com.renralia.dto.VLDownloadFileDto;
import com.renralia.preference.VLDownloadDisplayPref;
import com.renralia.preference.VLDownloadPref;

import java.util.ArrayList;
import java.util.List;

/**
 * ダウンロードリスト取得処理の非同期処理タスク.
 */
public class VLDownloadGetListTask extends AbstractVLDaoAsyncTask<List<VLDownloadFileDto>> {

    /** ダウンロード画面 */
    private VLDownloadActivity activity;

    /**
     * コンストラクタ.
     * @param activity VLDownloadActivity
     */
    public VLDownloadGetListTask(VLDownloadActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * コンストラクタ.
     * @param task VLDownloadGetListTask
     */
    public VLDownloadGetListTask(VLDownloadGetListTask task) {
        super(task);
        // The retry copy carries the same download screen.
        this.activity = task.activity;
    }

    @Override
    protected void preExecute() {
        // 初回ダウンロード済みの場合、表示画像の情報をファイルより先に取得する
        if (VLDownloadDisplayPref.isInitDownloadedFlag()) {
            activity.getDownloadDisplayData();
        }
    }

    @Override
    protected void postExecute(List<VLDownloadFileDto> result) {
        // データバージョンが保持しているものと異なるファイルのみダウンロードする
        List<VLDownloadFileDto> downloadList = new ArrayList<VLDownloadFileDto>();
        for (VLDownloadFileDto downloadDto : result) {
            // A file is kept whenever the versions differ, and also when the stored version is
            // null, because equals(null) is false. Example: with a.dat stored at version 2 and
            // b.dat at 1, a list of a.dat 2 and b.dat 3 keeps only b.dat, and the maximum count
            // becomes 1.
            if (!downloadDto.getVersion().equals(VLDownloadPref.getVersion(downloadDto.getFileName()))) {
                downloadList.add(downloadDto);
            }
        }
        // The count is set before either branch, so the screen has the total even when it is 0.
        activity.setMaxDownloadCount(downloadList.size());

        if (downloadList.isEmpty()) {
            activity.move();
        } else {
            new VLDownloadFileTask(activity, downloadList).execute();
        }
    }

    @Override
    protected IVLDao<List<VLDownloadFileDto>> getDao() {
        return new VLGetDownloadListDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<List<VLDownloadFileDto>> getInstance() {
        return new VLDownloadGetListTask(this);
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
