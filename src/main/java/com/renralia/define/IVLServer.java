package com.renralia.define;

import java.util.List;

/**
 * サーバのインターフェースです。
 */
public interface IVLServer {

    /**
     * @return 現在の環境のURL
     */
    String getUrl();

    /**
     * @return 全環境のURL
     */
    List<String> getUrlList();

    /**
     * @return 最大リトライ回数
     */
    int getRetryLimit();

    /**
     * @return タイムアウト時間（ミリ秒）
     */
    int getTimeout();

}
