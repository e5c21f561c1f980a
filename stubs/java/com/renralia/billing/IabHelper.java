/*
 * Stand-in for the Google Play billing client (not the real library). It answers unpaid: setup
 * succeeds, the buy flow opens the store screen for result, and nothing is owned. Only a test's
 * own call (the *ForTest methods) may mark an item owned or make setup or the buy flow fail.
 */
package com.renralia.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Google Play課金クライアントのスタンドインです。
 */
public class IabHelper {

    /** ストア画面のアクション */
    public static final String ACTION_STORE = "com.renralia.billing.STORE";
    /** 応答コード：購入済み */
    private static final int ITEM_ALREADY_OWNED = 7;
    /** 応答コード：エラー */
    private static final int ERROR = 6;

    /** 所有済みアイテム（テストのみ設定） */
    private static final Map<String, IabPurchase> OWNED = new HashMap<String, IabPurchase>();
    /** セットアップ失敗（テストのみ設定） */
    private static boolean setupFails = false;
    /** 購入フロー失敗（テストのみ設定） */
    private static boolean buyFlowFails = false;

    /**
     * セットアップ完了リスナーです。
     */
    public interface OnIabSetupFinishedListener {
        /**
         * @param result
         *            セットアップ結果
         */
        void onIabSetupFinished(IabResult result);
    }

    /**
     * @param context
     *            コンテキスト
     */
    public IabHelper(final Context context) {
    }

    /**
     * セットアップを開始し、UIスレッドで結果を通知します。
     *
     * @param listener
     *            リスナー
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(!setupFails));
            }
        });
    }

    /**
     * ストア画面を結果待ちで開きます。結果は onActivityResult に届きます。
     *
     * @return 0（開始）、7（購入済み）、6（エラー）
     */
    public int startBuyFlow(final Activity activity, final String sku, final int requestCode, final String payload) {
        if (OWNED.containsKey(sku)) {
            return ITEM_ALREADY_OWNED;
        }
        if (buyFlowFails) {
            return ERROR;
        }
        activity.startActivityForResult(new Intent(ACTION_STORE).putExtra("ITEM_ID", sku)
                .putExtra("DEVELOPER_PAYLOAD", payload), requestCode);
        return 0;
    }

    /**
     * @param sku
     *            アイテム
     * @return 所有済みの購入情報、なければnull
     */
    public IabPurchase checkPurchasedItem(final String sku) {
        return OWNED.get(sku);
    }

    /**
     * 解放します。
     */
    public void dispose() {
    }

    /**
     * テスト用：アイテムを所有済みにします（nullで解除）。
     */
    public static void ownForTest(final String sku, final IabPurchase purchase) {
        if (purchase == null) {
            OWNED.remove(sku);
        } else {
            OWNED.put(sku, purchase);
        }
    }

    /**
     * テスト用：セットアップ・購入フローを失敗させます。
     */
    public static void failForTest(final boolean setup, final boolean buyFlow) {
        setupFails = setup;
        buyFlowFails = buyFlow;
    }

}
