/*
 * Fetches download display information through VLGetDownloadDisplayDao and acts on the returned
 * JSON. postExecute reads the file name and comment and records preference keys on the activity.
 * When the named file is absent from the app's files directory, it saves the display data and
 * starts a VLDownloadDisplayFileTask to fetch the file. No indicator is shown, but a retry dialog
 * is enabled.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.application.VLKoiApp;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLGetDownloadDisplayDao;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLDownloadDisplayDto;
import com.renralia.dto.VLJSONObject;
import com.renralia.util.VLStringUtil;

import java.io.File;

/**
 * ダウンロード表示用情報取得処理の非同期処理タスク.
 */
public class VLDownloadDisplayTask extends AbstractVLDaoAsyncTask<VLJSONObject> {

    /** ダウンロード表示画像(ファイルなし) */
    private final String FILE_NONE = "null";

    /** ダウンロード表示画像コメント(なし) */
    private final String COMMENT_NONE = "null";

    /** VLDownloadActivity */
    VLDownloadActivity activity;

    /**
     * コンストラクタ.
     * @param activity VLDownloadActivity
     */
    public VLDownloadDisplayTask(VLDownloadActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * コンストラクタ.
     * @param task VLDownloadDisplayTask
     */
    public VLDownloadDisplayTask(VLDownloadDisplayTask task) {
        super(task);
        this.activity = task.activity;
    }

    @Override
    protected void postExecute(VLJSONObject result) {
        String fileName = result.getString(VLCgiParam.DOWNLOAD_DISP_FILE_NAME.getParam());
        String comment = result.getString(VLCgiParam.DOWNLOAD_DISP_COMMENT.getParam());

        //表示画像の情報をプリファレンスに保持
        if (result.getValueOfInitKey().equals(FILE_NONE)) {
            activity.setDisplayFileNameKey(FILE_NONE, COMMENT_NONE);

        } else {
            // The keys are set whether or not the file exists. The download below runs only when
            // checkExistDownloadFile reports the file missing.
            activity.setDisplayFileNameKey(
                    getDisplayFileNameKey(fileName), getDisplayCommentKey(fileName));

            //ファイルが存在しない場合はダウンロード
            if (!checkExistDownloadFile(fileName)) {
                //ダウンロード表示データを保存
                activity.saveDownloadDisplayData(fileName, comment);

                VLDownloadDisplayDto downloadDisplayDto = new VLDownloadDisplayDto();
                downloadDisplayDto.setFileName(fileName);
                downloadDisplayDto.setComment(comment);

                VLDownloadDisplayFileTask downloadTask
                = new VLDownloadDisplayFileTask(activity, downloadDisplayDto);
                // The download task gets its own dto with the same file name and comment, and it
                // saves the bytes under that name when it completes.
                downloadTask.execute();
            }
        }
    }

    /**
     * ファイルの存在をチェック.
     * @param fileName ファイル名
     * @return 存在 = true、非存在 = false
     */
    public boolean checkExistDownloadFile(String fileName) {
        //ファイルパス
        String inFilepath = VLStringUtil.concatenateSlash(
                VLKoiApp.getContext().getFilesDir().getAbsolutePath(), fileName);

        //ファイル存在チェック
        File file = new File(inFilepath);
        // True when a file or a directory exists at the files-directory path joined with fileName.
        return file.exists();
    }

    /**
     * ダウンロード表示用のファイル名プリファレンスキーを取得.
     * @param fileName ファイル名
     * @return プリファレンスキー
     */
    public String getDisplayFileNameKey(String fileName) {
        // Joins the file-name parameter with the value getNumImageFileName derives from fileName.
        // getDisplayCommentKey uses the same derived value, so the two keys stay paired for one
        // file.
        return VLStringUtil.concatenateUnderScore(
                VLCgiParam.DOWNLOAD_DISP_FILE_NAME, VLStringUtil.getNumImageFileName(fileName));
    }

    /**
     * ダウンロード表示用のコメントプリファレンスキーを取得.
     * @param fileName ファイル名
     * @return プリファレンスキー
     */
    public String getDisplayCommentKey(String fileName) {
        return VLStringUtil.concatenateUnderScore(
                VLCgiParam.DOWNLOAD_DISP_COMMENT, VLStringUtil.getNumImageFileName(fileName));
    }

    @Override
    protected IVLDao<VLJSONObject> getDao() {
        return new VLGetDownloadDisplayDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<VLJSONObject> getInstance() {
        return new VLDownloadDisplayTask(this);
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
