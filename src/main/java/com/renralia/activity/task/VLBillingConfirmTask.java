/*
 * Runs the debug charge request with the indicator and the retry dialog. Afterwards it shows the
 * billing screen's success dialog when the server reports a grant and its error dialog otherwise.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLBillingActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLDebugChargeDao;
import com.renralia.g.saigo.en.R;

/**
 * デバッグ課金（ストアでの購入なしのアイテム付与）の非同期処理タスク.
 */
public class VLBillingConfirmTask extends AbstractVLDaoAsyncTask<Boolean> {

    /** 課金画面 */
    private VLBillingActivity activity;

    /**
     * コンストラクタ.
     * @param activity VLBillingActivity
     */
    public VLBillingConfirmTask(VLBillingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void postExecute(Boolean result) {
        // The result comes from VLDebugChargeDao and is true when give_status is above 0; a failed
        // request never reaches this method.
        if (result) {
            activity.showSuccessDialog();
        } else {
            activity.showErrorDialog(activity.getString(R.string.error),
                    activity.getString(R.string.debug_charge_error));
        }
    }

    @Override
    protected IVLDao<Boolean> getDao() {
        return new VLDebugChargeDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
        // A retry gets a fresh task bound to the same billing screen.
        return new VLBillingConfirmTask(activity);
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
