/*
 * Downloads one banner image from the image directory and shows it in the ImageView whose ID the
 * lead DTO holds. It runs with no indicator and no retry dialog, so a failure after all retries
 * only logs and leaves the view unchanged. The activity and DTO are protected so subclasses can
 * reuse them.
 */
package com.renralia.activity.task;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.renralia.activity.VLHomeActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLDownloadFileDao;
import com.renralia.define.VLDirectory;
import com.renralia.dto.VLHomeLeadDto;

/**
 * リードイメージ取得処理の非同期処理タスク.
 */
public class VLHomeGetLeadImageTask extends AbstractVLDaoAsyncTask<byte[]> {

    /** ホーム画面 */
    protected VLHomeActivity activity;
    /** リードDto */
    protected VLHomeLeadDto leadDto;

    /**
     * コンストラクタ.
     * @param activity VLHomeActivity
     * @param leadDto リードDto（表示するViewのIDを設定済み）
     */
    public VLHomeGetLeadImageTask(VLHomeActivity activity, VLHomeLeadDto leadDto) {
        super(activity);
        this.activity = activity;
        this.leadDto = leadDto;
    }

    @Override
    protected void postExecute(byte[] result) {
        ImageView imageView = activity.findViewById(leadDto.getId());
        // The whole byte array is decoded, and the ID must point to an ImageView in the home
        // layout.
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(result, 0, result.length));
    }

    @Override
    protected IVLDao<byte[]> getDao() {
        return new VLDownloadFileDao(VLDirectory.IMG, leadDto.getLeadImgPath());
    }

    @Override
    protected AbstractVLDaoAsyncTask<byte[]> getInstance() {
        return new VLHomeGetLeadImageTask(activity, leadDto);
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
        return false;
    }
}
