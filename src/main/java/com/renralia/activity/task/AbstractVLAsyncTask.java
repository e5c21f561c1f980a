package com.renralia.activity.task;

import android.os.AsyncTask;

import com.renralia.activity.AbstractVLActivity;

/**
 * 非同期処理タスクの基底クラスです。<br>
 * execute() は AsyncTask の通り、タスクを１つずつ順番に実行します。
 *
 * @param <P> パラメータ
 * @param <G> 進捗
 * @param <R> 結果
 */
public abstract class AbstractVLAsyncTask<P, G, R> extends AsyncTask<P, G, R> {

    /** 画面 */
    private AbstractVLActivity vlActivity;

    /**
     * コンストラクタ.
     * @param activity 画面
     */
    public AbstractVLAsyncTask(AbstractVLActivity activity) {
        this.vlActivity = activity;
    }

    /**
     * @return 画面
     */
    protected AbstractVLActivity getVLActivity() {
        return vlActivity;
    }

    /**
     * バックグラウンド処理.
     * @param params パラメータ
     * @return 結果
     */
    protected abstract R backGround(P... params);

    /**
     * 進捗の反映（UIスレッド）.
     * @param progressValues 進捗
     */
    protected void progressUpdate(G... progressValues) {
    }

    /**
     * 実行前の処理（UIスレッド）.
     */
    protected void preExecute() {
    }

    /**
     * 実行後の処理（UIスレッド）.
     * @param result 結果
     */
    protected abstract void postExecute(R result);

    @Override
    protected void onPreExecute() {
        preExecute();
    }

    @Override
    protected R doInBackground(P... params) {
        return backGround(params);
    }

    @Override
    protected void onProgressUpdate(G... values) {
        progressUpdate(values);
    }

    @Override
    protected void onPostExecute(R result) {
        postExecute(result);
    }
}
