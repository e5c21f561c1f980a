package com.renralia.billing;

/**
 * HttpPostTask の応答を受けるハンドラです。UIスレッドで呼び出されます。
 */
public interface HttpPostHandler {

    /**
     * @param response
     *            応答本文
     */
    void onPostSuccess(String response);

    /**
     * @param response
     *            サーバのエラー本文、または通信エラーのメッセージ
     */
    void onPostFailed(String response);

}
