/*
 * Stand-in for the ad-tracking SDK wrapper (not the real SDK): it only logs.
 */
package com.renralia.ad;

import com.renralia.util.VLLogUtil;

/**
 * 広告計測SDKのスタンドインです。
 */
public class VLAdjust {

    /**
     * アイテム購入の売上を計測します。
     *
     * @param itemId
     *            アイテムID
     */
    public void trackRevenuePurchaseItem(final String itemId) {
        VLLogUtil.logD("adjust trackRevenuePurchaseItem : ", itemId);
    }

}
