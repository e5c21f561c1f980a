/*
 * Keeps billing state as strings in the "billing" file. This covers the screen to return to, plus
 * the product number and item id written by the screen that opens billing. It also covers the
 * purchase, signature and temporary purchase data. Each getter returns "" for an unset key, and
 * each setter deletes the key when given null.
 */
package com.renralia.preference;

/**
 * 課金処理の情報を保持するプリファレンスです。<br>
 * 戻り先画面名・商品管理番号・アイテムIDは課金画面を開く画面が設定します。
 */
public final class VLBillingPref extends AbstractVLPref {

    /** プリファレンス名 */
    private static final String FILE = "billing";

    /**
     * @return 購入後に戻る画面名
     */
    public static String getReturnViewName() {
        // An empty result means no return screen was recorded or the file was cleared.
        return getString(FILE, "return_view_name");
    }

    /**
     * @param returnViewName
     *            購入後に戻る画面名
     */
    public static void setReturnViewName(final String returnViewName) {
        setString(FILE, "return_view_name", returnViewName);
    }

    /**
     * @return 商品管理番号（GooglePlayのアイテム）
     */
    public static String getProductNumber() {
        return getString(FILE, "product_number");
    }

    /**
     * @param productNumber
     *            商品管理番号
     */
    public static void setProductNumber(final String productNumber) {
        setString(FILE, "product_number", productNumber);
    }

    /**
     * @return アイテムID
     */
    public static String getItemId() {
        return getString(FILE, "item_id");
    }

    /**
     * @param itemId
     *            アイテムID
     */
    public static void setItemId(final String itemId) {
        setString(FILE, "item_id", itemId);
    }

    /**
     * @return 購入データ
     */
    public static String getPurchaseData() {
        // The value is stored and returned as given; this class neither parses nor checks it.
        return getString(FILE, "purchase_data");
    }

    /**
     * @param purchaseData
     *            購入データ
     */
    public static void setPurchaseData(final String purchaseData) {
        setString(FILE, "purchase_data", purchaseData);
    }

    /**
     * @return 署名データ
     */
    public static String getSignatureData() {
        return getString(FILE, "signature_data");
    }

    /**
     * @param signatureData
     *            署名データ
     */
    public static void setSignatureData(final String signatureData) {
        setString(FILE, "signature_data", signatureData);
    }

    /**
     * @return 購入一時データ
     */
    public static String getBuyTempData() {
        return getString(FILE, "buy_temp_data");
    }

    /**
     * @param buyTempData
     *            購入一時データ
     */
    public static void setBuyTempData(final String buyTempData) {
        setString(FILE, "buy_temp_data", buyTempData);
    }

    /**
     * 課金処理の情報を削除します。
     */
    public static void clear() {
        // Removes every key in the "billing" file at once, including keys not written by these
        // setters, so all getters then return "".
        clear(FILE);
    }

}
