/*
 * Loads the popup banner image the same way as a lead banner, then makes the banner view visible
 * and hides the activity's indicator.
 */
package com.renralia.activity.task;

import android.view.View;

import com.renralia.activity.VLHomeActivity;
import com.renralia.dto.VLHomeLeadDto;

/**
 * ポップアップバナー表示処理の非同期処理タスク.
 */
public class VLHomePopupBannerTask extends VLHomeGetLeadImageTask {

    /**
     * コンストラクタ.
     * @param activity VLHomeActivity
     * @param leadDto POPバナーのリードDto
     */
    public VLHomePopupBannerTask(VLHomeActivity activity, VLHomeLeadDto leadDto) {
        super(activity, leadDto);
    }

    @Override
    protected void postExecute(byte[] result) {
        super.postExecute(result);
        // The banner becomes visible only after its image is set, so it never appears empty;
        // tapping it hides it again.
        activity.findViewById(leadDto.getId()).setVisibility(View.VISIBLE);
    }

    /**
     * ホーム画面作成時のインジケータはこのタスクが消去する.
     */
    @Override
    protected boolean isRemoveIndicator() {
        // This is checked whether or not the request failed, so the indicator is hidden even when
        // the popup image cannot be loaded.
        return true;
    }
}
