/*
 * Each constant's resource key is its name lowercased with English rules, so RETRY_LIMIT yields
 * retry_limit on any device locale.
 */
package com.renralia.define;

import com.renralia.util.VLStringUtil;

/**
 * 設定値リソースを持つEnumクラスです。<br>
 * ※Enum名を小文字にしたものがリソース名になります。
 */
public enum VLResource implements IVLResource {
    /** バージョンディレクトリ */
    VERSION_DIR,
    /** 最大リトライ回数 */
    RETRY_LIMIT,
    /** タイムアウト時間 */
    TIMEOUT;

    @Override
    public String getKey() {
        return VLStringUtil.toLowerCase(name());
    }

}
