/*
 * Stand-in for the remarketing SDK wrapper (not the real SDK): it only logs.
 */
package com.renralia.ad;

import com.renralia.util.VLLogUtil;

/**
 * リマーケティングSDKのスタンドインです。
 */
public class VLRemarketing {

    /**
     * 課金を報告します。
     */
    public void reportBilling() {
        VLLogUtil.logD("remarketing reportBilling");
    }

}
