/*
 * Runs a subclass's DAO off the UI thread. onPreExecute may show the activity's indicator, and
 * backGround calls the DAO until it succeeds or runs out of retries. onPostExecute then passes a
 * successful result to postExecute, may hide the indicator and may offer a retry dialog. The
 * failed flag is written in the background step and read in onPostExecute. An AsyncTask runs only
 * once, so a retry builds a fresh task through getInstance, and that task starts with failed
 * false.
 */
package com.renralia.activity.task;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renralia.activity.AbstractVLActivity;
import com.renralia.dao.IVLDao;
import com.renralia.define.VLServer;
import com.renralia.g.saigo.en.R;
import com.renralia.util.VLLogUtil;

/**
 * DAOを実行する非同期処理タスクの基底クラスです。<br>
 * 失敗時はサーバの最大リトライ回数まで再実行し、それでも失敗した場合は isRetryDialog に応じてリトライダイアログを表示します。
 *
 * @param <T> DAOの取得結果
 */
public abstract class AbstractVLDaoAsyncTask<T> extends AbstractVLAsyncTask<Void, Void, T> {

    /** 失敗フラグ */
    private boolean failed;

    /**
     * コンストラクタ.
     * @param activity 画面
     */
    public AbstractVLDaoAsyncTask(AbstractVLActivity activity) {
        super(activity);
    }

    /**
     * コンストラクタ（リトライ用）.
     * @param task リトライ元タスク
     */
    public AbstractVLDaoAsyncTask(AbstractVLDaoAsyncTask<T> task) {
        super(task.getVLActivity());
    }

    /**
     * @return 実行するDAO
     */
    protected abstract IVLDao<T> getDao();

    /**
     * @return リトライ用の新しいタスク
     */
    protected abstract AbstractVLDaoAsyncTask<T> getInstance();

    /**
     * @return 実行前にインジケータを表示する場合true
     */
    protected abstract boolean isSetIndicator();

    /**
     * @return 実行後にインジケータを消去する場合true（postExecute の後に判定）
     */
    protected abstract boolean isRemoveIndicator();

    /**
     * @return 失敗時にリトライダイアログを表示する場合true
     */
    protected abstract boolean isRetryDialog();

    @Override
    protected void onPreExecute() {
        if (isSetIndicator()) {
            getVLActivity().setIndicator();
        }
        // The indicator is shown before the subclass preExecute, so any work started there runs
        // with the spinner visible.
        super.onPreExecute();
    }

    @Override
    protected T backGround(Void... params) {
        int retryLimit = VLServer.AP.getRetryLimit();
        // The DAO runs retryLimit plus one times at most. With a limit of 2 it runs at counts 0, 1
        // and 2; the third failure sets failed and returns null. Each caught exception is logged.
        for (int count = 0; ; count++) {
            try {
                return getDao().execute();
            } catch (Exception e) {
                VLLogUtil.logD("dao error : ", e);
                if (count >= retryLimit) {
                    failed = true;
                    return null;
                }
            }
        }
    }

    @Override
    protected void onPostExecute(T result) {
        // postExecute never receives the null returned by a failed run.
        if (!failed) {
            postExecute(result);
        }
        // This check comes after postExecute, so a subclass may start follow-up work first; it
        // also runs when the request failed.
        if (isRemoveIndicator()) {
            getVLActivity().removeIndicator();
        }
        if (failed && isRetryDialog()) {
            showRetryDialog();
        }
    }

    /**
     * リトライダイアログを表示します。リトライは getInstance() のタスクで行います。
     */
    private void showRetryDialog() {
        new AlertDialog.Builder(getVLActivity())
                .setMessage(R.string.retry_message)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The click runs a new task from getInstance because this instance has
                        // already executed.
                        getInstance().execute();
                    }
                })
                .show();
    }
}
