/*
 * Animates a load gauge on VLDownloadActivity by stepping a percentage from a start value up to an
 * end value. backGround raises fromPercent by one per step, publishes each new value and pauses 20
 * ms. progressUpdate hands each value to the activity's percent display and its background timer.
 */
package com.renralia.activity.task;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.util.VLLogUtil;

/**
 * ロードゲージカウントアップ用非同期処理タスク.
 */
public class VLDownloadCountUpTask extends AbstractVLAsyncTask<Void, Integer, Void> {

    /** ロードゲージ更新 */
    private VLDownloadActivity activity;
    /** ロードゲージ開始位置 */
    private int fromPercent;
    /** ロードゲージ終了位置 */
    private int toPercent;

    /**
     * コンストラクタ.
     * @param activity VLDownloadActivity
     * @param fromPercent ロードゲージ開始位置
     * @param toPercent ロードゲージ終了位置
     */
    public VLDownloadCountUpTask(VLDownloadActivity activity, int fromPercent, int toPercent) {
        super(activity);
        this.activity = activity;
        this.fromPercent = fromPercent;
        this.toPercent = toPercent;
    }

    @Override
    protected Void backGround(Void ... params) {

        // With fromPercent 40 and toPercent 43 this publishes 41, 42 and 43 over about 60 ms. If
        // fromPercent already equals or exceeds toPercent, nothing is published.
        while (fromPercent < toPercent) {
            publishProgress(++fromPercent);

            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                //処理なし
            }
        }

        return null;
    }

    @Override
    protected void progressUpdate(Integer ... progressValues) {
        VLLogUtil.logD("percent : ", progressValues[0]);

        activity.setDispPercent(progressValues[0]);
        activity.changeInitDownloadBgTimer(progressValues[0]);
    }

    @Override
    protected void postExecute(Void result) {

    }
}
