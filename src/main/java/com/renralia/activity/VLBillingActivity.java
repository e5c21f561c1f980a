/*
 * Runs one in-app purchase from billing setup to the return screen. With the debug charge-skip
 * flag set, create hands off to VLBillingConfirmTask; otherwise it picks English or Japanese
 * messages, and resume sets up the billing helper behind a spinner. After setup succeeds, a start
 * API call saves temporary buy data and returns a purchase id, the helper opens the store flow,
 * and onActivityResult stores the returned purchase and signature in VLBillingPref. A finish API
 * call then posts them back to the server. Each outcome reaches billingBack, either directly or
 * through the OK button of a dialog that cannot be cancelled, and billingBack reopens the screen
 * named in VLBillingPref, clears that pref and finishes.
 */
package com.renralia.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.renralia.activity.task.VLBillingConfirmTask;
import com.renralia.application.VLKoiApp;
import com.renralia.billing.HttpPostHandler;
import com.renralia.billing.HttpPostTask;
import com.renralia.billing.IabHelper;
import com.renralia.billing.IabPurchase;
import com.renralia.billing.IabResult;
import com.renralia.define.VLBgm;
import com.renralia.define.VLCgi;
import com.renralia.define.VLView;
import com.renralia.dto.VLJSONObject;
import com.renralia.preference.VLBillingPref;
import com.renralia.preference.VLExtraSelectPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLUserPref;
import com.renralia.util.VLLogUtil;
import com.renralia.util.VLSecurityUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VLBillingActivity extends AbstractVLActivity {

	/** リクエスト値：課金 */
	public static final int ACTION_CHARGE_REQUEST = 1;

	/** プログレスダイアログ */
	private ProgressDialog _progressDialog = null;

	/** Billing管理Helper */
	private IabHelper _billingHelper = null;

	/** セットアップフラグ */
	private boolean _setUpFlag = false;

	/** 応答フラグ */
	private boolean _responseFlag = false;

	/** 再課金フラグ */
	private boolean _reBillingFlag;
	
	// メッセージ
	private String MESSAGE_CONNECTION = "";
	/**
	 * These stay empty until switchMessage fills them in create, and every dialog and the spinner
	 * read them.
	 */
	private String MESSAGE_ERROR = "";
	private String MESSAGE_PURCHASE_FAIL = "";
	private String MESSAGE_UNEXPECTED_ERROR = "";
	private String MESSAGE_PURCHASE_CANCEL = "";
	private String MESSAGE_PURCHASE_SUCCESS = "";
	private String MESSAGE_BOUGHT_SUCCESS = "";
	private String MESSAGE_CONFIRM = "";
	private String MESSAGE_RESUME_PROCESS = "";

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	public VLBgm getBgm() {
		return VLBgm.NONE;
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		// With the debug charge-skip flag set, VLBillingConfirmTask runs at once and switchMessage
		// is not called, so the message fields keep their empty initial text.
		if (VLKoiApp.getContext().isDebugChargeSkipFlag()) {
			new VLBillingConfirmTask(this).execute();
		} else {
			// Both flags start false so that the first resume after create runs setupBilling.
			_setUpFlag = false;
			_responseFlag = false;
			switchMessage(getApplicationContext());		
		}
	}

	@Override
	protected void resume() {
		// _setUpFlag turns true only after a successful setup, so a later resume, such as coming
		// back from the store screen, does not build a second helper and spinner.
		if (!_setUpFlag && !_responseFlag) {
			setupBilling();
		}
	}

	@Override
	public void destroy() {
		// ヘルパーを解放
		if (_billingHelper != null) {
			// The helper is released and the reference dropped, so nothing in this activity can
			// reach a disposed helper after destroy.
			_billingHelper.dispose();
		}
		_billingHelper = null;
	}

	/**
	 * 購入処理後、呼び出し元画面に戻る<br>
	 * 表示する画面は呼び出し元画面で処理される
	 */
	public void billingBack(boolean purchaseFlag) {
		// The name of the return screen is read from VLBillingPref before VLBillingPref.clear runs
		// below, because clearing first would lose it.
		VLLogUtil.logD("returnView : ", VLBillingPref.getReturnViewName());

		// 購入後にチェックをつける
		if (purchaseFlag) {
			// Both select screens are flagged only when purchaseFlag is true; cancels and errors
			// pass false.
			VLStorySelectPref.setBuyAfterFlag(true);
			VLExtraSelectPref.setBuyAfterFlag(true);
		}

		// 購入後の画面に戻る
		VLView returnView = VLView.getActivityByName(VLBillingPref
				.getReturnViewName());

		// startActivity is given the VLView that getActivityByName found for the stored name.
		startActivity(returnView);

		// 購入情報の初期化
		VLBillingPref.clear();

		// 現画面解放
		finish();
	}

	/*
	 * 課金トランザクションセットアップ
	 */
	private void setupBilling() {

		VLLogUtil.logMethodStart();

		// The spinner shows MESSAGE_CONNECTION and is cancelled only when setup succeeds; on
		// failure, billingBack finishes the activity with no error dialog.
		_progressDialog = new ProgressDialog(this);
		_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		_progressDialog.setMessage(MESSAGE_CONNECTION);

		// プログレスダイアログを表示
		_progressDialog.show();

		// A new helper is made on each setup, and destroy disposes it.
		_billingHelper = new IabHelper(this);

		_billingHelper
				.startSetup(new IabHelper.OnIabSetupFinishedListener() {

					@Override
					public void onIabSetupFinished(IabResult result) {

						VLLogUtil.logMethodStart();
							
						// A failed setup returns to the caller screen at once with purchaseFlag
						// false.
						if (!result.isSuccess()) {
							billingBack(false);
							
						} else {

							// セットアップフラグを立てる
							_setUpFlag = true;

							// _setUpFlag is set before the buy flow starts, so a resume caused by
							// the store screen does not restart setup.
							_progressDialog.cancel();
							startBuyFlow();
							VLLogUtil.logMethodEnd();
						}
					}
				});

		VLLogUtil.logMethodEnd();
	}
	
	/**
	 * 購入処理を開始する
	 */
	private void startBuyFlow() {
		VLLogUtil.logMethodStart();

		// 購入開始APIを呼び出す
		postStartApi();
		VLLogUtil.logMethodEnd();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		VLLogUtil.logMethodStart();
		
		// RESPONSE_CODE defaults to 0 when absent. Codes 0 and 7 both take the stored-purchase
		// path, 1 returns quietly, and any other code shows the cancel message. The request code
		// is checked only on the 0 and 7 path.
		super.onActivityResult(requestCode, resultCode, data);

		// 呼び出し結果取得
		int responseCode = data.getIntExtra("RESPONSE_CODE", 0);

		// 購入結果判定
		if (responseCode == 0 || responseCode == 7) {
			// 購入成功

			if (ACTION_CHARGE_REQUEST == requestCode) {
				// 購入情報を保存(JSONObjectの文字列)
				VLBillingPref.setPurchaseData(data.getStringExtra("INAPP_PURCHASE_DATA"));
				// The purchase JSON and its signature are kept in VLBillingPref because
				// postFinishApi reads them from there instead of taking parameters.
				VLBillingPref.setSignatureData(data.getStringExtra("INAPP_DATA_SIGNATURE"));

				// Both strings must be non-null and non-empty before the finish API is called;
				// otherwise the cancel message is shown.
				if (VLBillingPref.getPurchaseData() != null
						&& VLBillingPref.getSignatureData() != null
						&& 0 != VLBillingPref.getPurchaseData().length()
						&& 0 != VLBillingPref.getSignatureData().length()) {

					postFinishApi();
				} else {
					showErrorDialog(MESSAGE_ERROR, MESSAGE_PURCHASE_CANCEL);
				}
			}
		} else if (responseCode == 1) {
			// ユーザがキャンセルした場合、購入後の画面に戻る
			billingBack(false);
		} else {
			// 購入失敗
			showErrorDialog(MESSAGE_ERROR, MESSAGE_PURCHASE_CANCEL);
		}
		VLLogUtil.logMethodEnd();
	}

	/**
	 * 購入開始利用APIを呼び出す
	 */
	private void postStartApi() {

		// Posts dlap_uid to the receipt-start URL. The reply decides whether to open the store
		// flow, reuse an owned purchase, or go straight to the finish call.
		VLLogUtil.logMethodStart();

		// API応答時の処理を記述する
		HttpPostHandler handler = new HttpPostHandler() {

			@Override
			public void onPostSuccess(String response) {
				VLLogUtil.logD("PostStartResuponse : ", response);
				// JSONObjectに変更
				String returnJson = VLSecurityUtil.decode(response);

				// The raw reply is decoded by VLSecurityUtil first, and only the decoded text is
				// parsed as JSON.
				VLJSONObject jsonObj = VLJSONObject.create(returnJson);
				// 結果を取り出し
				boolean result = jsonObj.getStringToBoolean("result");

				if (!result) {
					// The " ERROR:202" suffix sets this start-call failure apart from the 203 and
					// 207 codes of the finish call.
					showErrorDialog(MESSAGE_ERROR, MESSAGE_UNEXPECTED_ERROR
							+ " ERROR:202");
				} else {						
					// buy_temp_data is saved before branching because postFinishApi posts it on
					// every path.
					VLBillingPref.setBuyTempData(jsonObj.getString("buy_temp_data"));

					// When _reBillingFlag is true the store is skipped and the purchase data
					// already in VLBillingPref is posted as it stands.
					if(_reBillingFlag){
						// 再課金
						postFinishApi();
					}else{
						
						// 新規課金
						String purchaseId = jsonObj.getString("purchase_id");
						// 取得したIDなどから、課金画面を開いてユーザに支払いを求める
						int buyResult = _billingHelper.startBuyFlow(
								VLBillingActivity.this,
								VLBillingPref.getProductNumber(),
								ACTION_CHARGE_REQUEST, purchaseId);

						// buyResultの結果
						if (buyResult == 7) {
							// 販売アイテム購入済場合
							IabPurchase purchase = _billingHelper
									.checkPurchasedItem(VLBillingPref
											.getProductNumber());
							// 購入チェックができた場合
							if (purchase != null) {
								// When startBuyFlow returns 7, the purchase already on record for
								// the same product number supplies the data and signature. A
								// return of 6 shows the fail message. Any other value adds nothing
								// here, and the outcome arrives later in onActivityResult.
								VLLogUtil.logD("Purchase : "
										+ purchase.getPurchaseData());
								VLBillingPref.setPurchaseData(purchase
										.getPurchaseData());
								VLBillingPref.setSignatureData(purchase
										.getSignatureData());
								postFinishApi();
							} else {
								showErrorDialog(MESSAGE_ERROR,
										MESSAGE_UNEXPECTED_ERROR);
							}
						} else if (buyResult == 6) {
							// 購入エラー
							showErrorDialog(MESSAGE_ERROR,
									MESSAGE_PURCHASE_FAIL);
						}
					}
				}
			}

			@Override
			public void onPostFailed(String response) {
				// The failure text from the HTTP task is shown as the dialog message as it stands.
				showErrorDialog(MESSAGE_ERROR, response);
			}
		};

		VLLogUtil.logD("getUrlStart : ", VLCgi.CONFIRM_RECEIPT_START.getUrl());

		// API呼び出し
		HttpPostTask task = new HttpPostTask(this,
				VLCgi.CONFIRM_RECEIPT_START.getUrl(), handler, true);

		// パラメータ追加
		task.addPostParam("dlap_uid", VLUserPref.getDlapUid());

		// Only dlap_uid is sent to the start call.
		task.execute();

		VLLogUtil.logMethodEnd();
	}

	/**
	 * 購入完了利用APIを呼び出す
	 */
	private void postFinishApi() {

		// Posts the stored purchase data, signature and buy_temp_data, and ends the flow as a
		// success when give_status is above 0.
		VLLogUtil.logMethodStart();

		// API応答時の処理を記述する
		HttpPostHandler handler = new HttpPostHandler() {

			@Override
			public void onPostSuccess(String response) {
				VLLogUtil.logD("PostFinishResuponse : ", response);
				// Revenue and remarketing are reported before the reply is decoded, so they run on
				// every successful HTTP reply, whatever result and give_status hold.
				VLKoiApp.adjust().trackRevenuePurchaseItem(VLBillingPref.getItemId());
				VLKoiApp.remarketing().reportBilling(); //remarketing

				// JSONObjectに変更
				String returnJson = VLSecurityUtil.decode(response);

				VLJSONObject jsonObj = VLJSONObject.create(returnJson);
				// 結果を取り出し
				boolean result = jsonObj.getStringToBoolean("result");

				// A false result shows the 203 dialog without returning, so give_status is still
				// read below.
				if (!result) {
					showErrorDialog(MESSAGE_ERROR, MESSAGE_UNEXPECTED_ERROR
							+ " ERROR:203");
				}

				// give_status decides success. For example, 1 leads to billingBack(true), while 0
				// or a negative value shows the 207 dialog.
				int giveStatus = jsonObj.getInt("give_status");
				
				// 付与ステータスが正の場合は購入成功
				if (giveStatus > 0) {
					VLLogUtil.logD("startConsumeFlow : ", giveStatus);
					// 購入成功
					billingBack(true);
				} else {
					// エラーが発生
					showErrorDialog(MESSAGE_ERROR, MESSAGE_UNEXPECTED_ERROR
							+ " ERROR:207");
				}
			}

			@Override
			public void onPostFailed(String response) {
				showErrorDialog(MESSAGE_ERROR, response);
			}
		};

		VLLogUtil.logD("getUrl : ", VLCgi.CONFIRM_RECEIPT_FINISH.getUrl());

		VLLogUtil.logD("purchase_data : ", VLBillingPref.getPurchaseData());
		VLLogUtil.logD("signature_data : ", VLBillingPref.getSignatureData());
		VLLogUtil.logD("buy_temp_data : ", VLBillingPref.getBuyTempData());

		// API呼び出し
		HttpPostTask task = new HttpPostTask(this,
				VLCgi.CONFIRM_RECEIPT_FINISH.getUrl(), handler, true);

		// パラメータ追加
		task.addPostParam("dlap_uid", VLUserPref.getDlapUid());
		// These three values are the ones stored by onActivityResult or by the already-owned
		// branch, plus buy_temp_data from the start call.
		task.addPostParam("purchase_data", VLBillingPref.getPurchaseData());
		task.addPostParam("signature_data", VLBillingPref.getSignatureData());
		task.addPostParam("buy_temp_data", VLBillingPref.getBuyTempData());

		task.execute();

		VLLogUtil.logMethodEnd();
	}

	/**
	 * エラーダイアログを表示する
	 */
	public void showErrorDialog(String title, String message) {
		// AlertDialog.Builderクラスを使ってAlertDialogの作成
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// アラートダイアログのタイトルを設定します
		alertDialogBuilder.setTitle(title);

		// アラートダイアログのメッセージを設定します
		alertDialogBuilder.setMessage(message);

		// アラートダイアログの肯定ボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
		alertDialogBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					// The dialog cannot be cancelled, so OK is the only way out, and it always
					// returns with purchaseFlag false.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						billingBack(false);
						return;
					}
				});

		// アラートダイアログのキャンセルが可能かどうかを設定します
		alertDialogBuilder.setCancelable(false);

		// AlertDialogを作成して取得
		AlertDialog alertDialog = alertDialogBuilder.create();

		// アラートダイアログを表示します
		alertDialog.show();
	}

	/**
	 * 購入成功ダイアログを表示する
	 */
	public void showSuccessDialog() {
		// AlertDialog.Builderクラスを使ってAlertDialogの作成
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// アラートダイアログのタイトルを設定します
		alertDialogBuilder.setTitle(MESSAGE_PURCHASE_SUCCESS);

		// アラートダイアログのメッセージを設定します
		alertDialogBuilder.setMessage(MESSAGE_BOUGHT_SUCCESS);

		// アラートダイアログの肯定ボタンがクリックされた時に呼び出されるコールバックリスナーを登録します
		alertDialogBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					// OK here returns with purchaseFlag true, so the select screens are flagged as
					// after purchase.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						billingBack(true);
						return;
					}
				});

		// アラートダイアログのキャンセルが可能かどうかを設定します
		alertDialogBuilder.setCancelable(false);

		// AlertDialogを作成して取得
		AlertDialog alertDialog = alertDialogBuilder.create();

		// アラートダイアログを表示します
		alertDialog.show();
	}


	private void switchMessage( Context context ) {
		// The dot in ".en$" is not escaped, so it matches any character followed by "en" at the
		// end of the package name. For example, "com.renralia.g.saigo.en" selects English, and so
		// would a name ending in "xen". Every other name gets Japanese.
		String pattern = ".en$"; 
		Pattern p = Pattern.compile(pattern);

		// Matching runs against the app's package name, and find accepts a match at the end of
		// that name.
		Matcher m = p.matcher(context.getPackageName());
		if( m.find() ){
			// メッセージ : 英語版
			MESSAGE_CONNECTION = "Processing...";
			// Each branch assigns all nine message fields, so no message keeps its empty initial
			// text once this runs.
			MESSAGE_ERROR = "Error";
			MESSAGE_PURCHASE_FAIL = "Failed to complete purchase.";
			MESSAGE_UNEXPECTED_ERROR = "An unexpected error has occurred.";
			MESSAGE_PURCHASE_CANCEL = "Purchase has been cancelled.";
			MESSAGE_PURCHASE_SUCCESS = "Purchase complete";
			MESSAGE_BOUGHT_SUCCESS = "Purchased.";
			MESSAGE_CONFIRM = "Confirming";
			MESSAGE_RESUME_PROCESS = "Restarting previously interrupted action."; 
		} else {
			// メッセージ : 日本語表
			MESSAGE_CONNECTION = "処理中・・・";
			MESSAGE_ERROR = "エラー";
			MESSAGE_PURCHASE_FAIL = "購入処理が失敗しました";
			MESSAGE_UNEXPECTED_ERROR = "予期せぬエラーが発生しました。";
			MESSAGE_PURCHASE_CANCEL = "購入処理がキャンセルされました";
			MESSAGE_PURCHASE_SUCCESS = "購入成功";
			MESSAGE_BOUGHT_SUCCESS = "購入しました。";
			MESSAGE_CONFIRM = "確認";
			MESSAGE_RESUME_PROCESS = "前回中断した処理を再開します。"; 
		}
	}
}
