/*
 * Stand-in for the Google Play billing client (not the real library): see IabHelper.
 */
package com.renralia.billing;

/**
 * 購入済みアイテムの情報です（スタンドイン）。
 */
public class IabPurchase {

    /** 購入データ（JSON文字列） */
    private final String purchaseData;
    /** 署名データ */
    private final String signatureData;

    /**
     * @param purchaseData
     *            購入データ（JSON文字列）
     * @param signatureData
     *            署名データ
     */
    public IabPurchase(final String purchaseData, final String signatureData) {
        this.purchaseData = purchaseData;
        this.signatureData = signatureData;
    }

    /**
     * @return 購入データ
     */
    public String getPurchaseData() {
        return purchaseData;
    }

    /**
     * @return 署名データ
     */
    public String getSignatureData() {
        return signatureData;
    }

}
