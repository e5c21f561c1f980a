package com.renralia.define;

/**
 * リソースのキーを持つインターフェースです。
 */
public interface IVLResource {

    /**
     * @return リソース名
     */
    String getKey();

}
