/*
 * Stand-in for the Google Play billing client (not the real library): see IabHelper.
 */
package com.renralia.billing;

/**
 * 課金処理の結果です（スタンドイン）。
 */
public class IabResult {

    /** 成功フラグ */
    private final boolean success;

    /**
     * @param success
     *            成功の場合true
     */
    public IabResult(final boolean success) {
        this.success = success;
    }

    /**
     * @return 成功の場合true
     */
    public boolean isSuccess() {
        return success;
    }

}
