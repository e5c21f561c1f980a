/*
 * Posts form parameters to a URL off the UI thread and reports the outcome to the handler on the
 * UI thread. Parameters are added before execute, and onPreExecute may show a progress dialog.
 * doInBackground posts with the AP server's timeout. onPostExecute closes the dialog and calls
 * onPostSuccess or onPostFailed. An IOException becomes a failure whose text is the exception
 * message.
 */
package com.renralia.billing;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.renralia.define.VLServer;
import com.renralia.util.VLHttpUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * フォームをPOSTし、結果をUIスレッドでハンドラに渡す非同期処理タスクです。
 */
public class HttpPostTask extends AsyncTask<Void, Void, String> {

    /** コンテキスト */
    private Context context;
    /** URL */
    private String url;
    /** ハンドラ */
    private HttpPostHandler handler;
    /** 送信中にプログレスダイアログを表示する場合true */
    private boolean showProgress;
    /** パラメータ */
    private Map<String, String> params = new LinkedHashMap<String, String>();
    /** プログレスダイアログ */
    private ProgressDialog progressDialog;
    /** 失敗フラグ */
    private boolean failed;

    /**
     * コンストラクタ
     *
     * @param context
     *            コンテキスト
     * @param url
     *            URL
     * @param handler
     *            ハンドラ
     * @param showProgress
     *            送信中にプログレスダイアログを表示する場合true
     */
    public HttpPostTask(final Context context, final String url, final HttpPostHandler handler,
            final boolean showProgress) {
        this.context = context;
        this.url = url;
        this.handler = handler;
        this.showProgress = showProgress;
    }

    /**
     * @param name
     *            パラメータ名
     * @param value
     *            値
     */
    public void addPostParam(final String name, final String value) {
        // Parameters are sent in insertion order, and adding a name again replaces its value but
        // keeps its first position. Call this before execute, because doInBackground reads the
        // map.
        params.put(name, value);
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            // Shows an indeterminate dialog with no title or message.
            progressDialog = ProgressDialog.show(context, null, null, true);
        }
    }

    @Override
    protected String doInBackground(final Void... voids) {
        try {
            return VLHttpUtil.post(url, params, VLServer.AP.getTimeout());
        } catch (final IOException e) {
            failed = true;
            // Only IOException is caught here, and its message can be null, so onPostFailed may
            // receive null.
            return e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(final String response) {
        // progressDialog stays null when showProgress is false.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (failed) {
            handler.onPostFailed(response);
        } else {
            handler.onPostSuccess(response);
        }
    }

}
