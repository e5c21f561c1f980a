package com.renralia.dao;

/**
 * サーバからデータを取得するDAOのインターフェースです。
 *
 * @param <T>
 *            取得結果
 */
public interface IVLDao<T> {

    /**
     * @return 取得結果
     * @throws Exception
     *             通信エラー等
     */
    T execute() throws Exception;

}
