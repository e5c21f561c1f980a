/*
 * Builds a device identifier string and stores it in user preferences in preExecute. The
 * registration itself goes through VLVidRegisterDao. getTerminalKey gathers the subscriber ID,
 * device ID, build serial and Android ID, each in its own try block, and joins them with
 * underscores. The task shows no indicator and no retry dialog, and postExecute ignores the
 * result.
 */
package com.renralia.activity.task;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.renralia.activity.VLTopActivity;
import com.renralia.dao.IVLDao;
import com.renralia.dao.VLVidRegisterDao;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;

/**
 * 端末識別ID生成処理の非同期処理タスク.
 */
public class VLVidRegisterTask extends AbstractVLDaoAsyncTask<Boolean> {

    /** TOP画面 */
    private VLTopActivity activity;

    /**
     * コンストラクタ.
     * @param activity VLTopActivity
     */
    public VLVidRegisterTask(VLTopActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * コンストラクタ.
     * @param task VLVidRegisterTask
     */
    public VLVidRegisterTask(VLVidRegisterTask task) {
        super(task);
        this.activity = task.activity;
    }

    @Override
    protected void preExecute() {
        VLUserPref.setVid(getTerminalKey());
    }

    @Override
    protected void postExecute(Boolean result) {

    }

    @Override
    protected IVLDao<Boolean> getDao() {
        return new VLVidRegisterDao();
    }

    @Override
    protected AbstractVLDaoAsyncTask<Boolean> getInstance() {
        return new VLVidRegisterTask(this);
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

    /**
     * 端末固有IDを取得.
     * @return 端末固有ID
     */
    public String getTerminalKey() {
        //加入者ID(IMSI)
        String imsi = null;
        //GSM:IMEI CDMA:MEID/ESN
        String imei = null;
        //デバイスのシリアル番号
        String serialNo = null;
        //Android ID
        String androidId = null;

        TelephonyManager manager
            = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        // Each lookup sits in its own try, so an exception leaves only that value null while the
        // other identifiers are still read.
        try {
            //加入者ID(IMSI)
            imsi = manager.getSubscriberId();
        } catch (Exception e) {
            VLLogUtil.logMethodError();
            e.printStackTrace();
        }

        try {
            //GSM:IMEI CDMA:MEID/ESN
            imei = manager.getDeviceId();
        } catch (Exception e) {
            VLLogUtil.logMethodError();
        }

        try {
            //デバイスのシリアル番号
            serialNo = Build.SERIAL;
        } catch (Exception e) {
            VLLogUtil.logMethodError();
        }

        try {
            //Android ID
            androidId = Settings.Secure.getString(
                    activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            VLLogUtil.logMethodError();
        }

        //各IDを"_"区切りで連結する
        imsi = (imsi == null) ? "_" : imsi + "_" ;
        // A null part becomes a bare underscore, a present part gets a trailing underscore, and
        // the Android ID gets none. Example: a null IMSI, device ID "A", a null serial and Android
        // ID "B" give "_A__B". If all four are null, the result is "___".
        imei = (imei == null) ? "_" : imei + "_" ;
        serialNo = (serialNo == null) ? "_" : serialNo + "_" ;
        androidId = (androidId == null) ? "" : androidId ;

        return imsi + imei + serialNo + androidId;
    }
}
