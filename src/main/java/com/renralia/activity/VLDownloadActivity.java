/*
 * Base for download screens, where subclasses supply the view ids for the percent text, progress
 * bar, tap area and background image. create clears old play prefs, then shows the tutorial dialog
 * or starts VLDownloadGetListTask directly. The tasks report the total through setMaxDownloadCount
 * and call addDownloadCount per file; each call starts VLDownloadCountUpTask from the shown
 * percent toward the new one, which ends in setDispPercent, and reaching 100 moves to home. During
 * a first download, a static timer cycles five background images, and tapping switches the image
 * at once and restarts the timer. An image and a comment can also be shown through pref keys set
 * by setDisplayFileNameKey.
 */
package com.renralia.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralia.activity.dialog.VLDownloadFirstDialog;
import com.renralia.activity.listener.VLDownloadClickCheckListener;
import com.renralia.activity.task.VLDownloadCountUpTask;
import com.renralia.activity.task.VLDownloadDisplayTask;
import com.renralia.activity.task.VLDownloadGetListTask;
import com.renralia.application.VLKoiApp;
import com.renralia.define.VLSound;
import com.renralia.define.VLView;
import com.renralia.dto.VLViewButtonDto;
import com.renralia.dto.VLViewDto;
import com.renralia.dto.VLViewProgressBarDto;
import com.renralia.dto.VLViewTextDto;
import com.renralia.g.saigo.en.R;
import com.renralia.preference.VLAppPref;
import com.renralia.preference.VLDownloadDisplayPref;
import com.renralia.preference.VLPlayPref;
import com.renralia.preference.VLStorySelectPref;
import com.renralia.preference.VLTutorialPref;
import com.renralia.preference.VLUserPref;
import com.renralia.preference.VLWebViewPref;
import com.renralia.util.VLImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class VLDownloadActivity extends AbstractVLActivity {

	/** ％ */
	private static final String PERCENT = "%";

	/** 更新タイマー */
	private static Timer initDownloadTimer = null;

	/** 全ファイル数 */
	private int maxDownloadCount = 0;

	/** ダウンロード数 */
	private int downloadCount = 0;

	/** 表示％ */
	private int dispPercent = 0;

	/** 背景配列 */
	private int[] initDownloadBg = { R.drawable.bg_installing_01,
									 R.drawable.bg_installing_02,
									 R.drawable.bg_installing_03,
									 R.drawable.bg_installing_04,
									 R.drawable.bg_installing_05
								   };

	/** 表示切替に必要な最小ダウンロードファイル数 */
	private int MIN_DOWNLOADED_FILE = 1;

	/** 切替回数 */
	private int countChangeBg = 0;

	/** タイマー呼出に必要なオブジェクト */
	private Handler handler = new Handler();

	/** タイマー遅延時間 */
	private int delay = 0;

	/** 画像ファイル名を設定するKEY */
	private String dispFileNameKey = null;

	/** コメントを設定するKEY */
	private String dispCommentKey = null;

	/**
	 * レイアウトIDを取得<br />
	 * 共通部分
	 */
	protected abstract int getTextPercentId(); // ％テキストビューID

	protected abstract int getProgressBarId(); // プログレスバーID

	protected abstract int getChangeInitDownloadBgId(); // 背景切替ボタンID

	protected abstract int getSecondDownloadBgId(); // 背景イメージビューID

	@Override
	protected List<VLViewDto> getViewDtoList() {
		// Built fresh on each call from the current counters, so visibility and progress follow
		// maxDownloadCount, dispPercent and downloadCount.
		List<VLViewDto> viewDtoList = new ArrayList<VLViewDto>();
		viewDtoList.add(createTextPercent());
		viewDtoList.add(createProgressBar());
		viewDtoList.add(createChangeInitDownloadBg());

		return viewDtoList;
	}

	@Override
	public void create(Bundle savedInstanceState) {
		// Old story, play and web-view prefs are cleared before either branch, including the
		// tutorial dialog path.
		initPreference();

		// チュートリアル時の対応
		if (VLTutorialPref.isTutorialDownloadFlag()) {
			(new VLDownloadFirstDialog(this)).show();
		} else {
			download();
		}
	}

	/**
	 * ダウンロード開始
	 */
	public void download() {
		new VLDownloadGetListTask(this).execute();
	}

	/**
	 * 合計ダウンロード数をセット
	 *
	 * @param maxDownloadCount
	 */
	public void setMaxDownloadCount(int maxDownloadCount) {
		this.maxDownloadCount = maxDownloadCount;
	}

	/**
	 * ダウンロード数を加算
	 */
	public synchronized void addDownloadCount() {
		// addDownloadCount and setDispPercent are synchronized on the activity, so a count change
		// and a percent change never interleave.
		downloadCount++;

		// The task receives the percent on screen as its start and the newly computed percent as
		// its target; for example, 10 of 40 files gives 25.
		new VLDownloadCountUpTask(this, dispPercent, calcPercent()).execute();
	}

	/**
	 * 表示パーセントを設定
	 *
	 * @param dispPercent
	 */
	public synchronized void setDispPercent(int dispPercent) {
		this.dispPercent = dispPercent;

		refresh();

		// すべてダウンロード完了時、ホーム画面に遷移
		if (dispPercent >= 100) {
			// Any value of 100 or more triggers the move to home.
			move();
		}
	}

	/**
	 * 画面遷移を行う<br />
	 * ・ホーム画面へ
	 */
	public void move() {
		// ダウンロード終了時、初期化フラグを無効に変更
		VLAppPref.setUpdateDate(null);

		// チュートリアル状態を解除
		VLTutorialPref.offTutorialDownloadFlag();

		// ダウンロード時のPrefクリア等
		clear();

		// ホーム画面へ
		startActivity(VLView.HOME);
	}

	/**
	 * ダウンロード時のPrefクリア等
	 */
	public void clear() {
		// アニメーション切替数クリア
		countChangeBg = 0;

		// 初回ダウンロード状態を解除
		VLDownloadDisplayPref.onInitDownloadedFlag();
	}

	/**
	 * 初回ダウンロード時、背景タップ時の処理
	 */
	public void tapInitDownloadBg() {
		// 背景の切り替え
		changeInitDownloadBg();

		// タイマーのリスタート
		restartTimer();
	}

	/**
	 * 初回ダウンロード時、背景切り替えを行う<br />
	 * ・背景を切り替える
	 */
	public void changeInitDownloadBg() {
		// 背景を設定
		ImageView secDownloadBg = findViewById(getSecondDownloadBgId());
		// The current index is shown and then advanced. After the fifth image it wraps to 0, so
		// taps and timer ticks cycle through the images 01 to 05.
		secDownloadBg.setImageResource(initDownloadBg[countChangeBg]);

		if (countChangeBg < initDownloadBg.length - 1) {
			countChangeBg++;
		} else {
			countChangeBg = 0;
		}
	}

	/**
	 * 初回ダウンロード時、背景切替を行う<br />
	 * ・一定間隔で背景を切り替える
	 *
	 * @param dispPercent
	 */
	public void changeInitDownloadBgTimer(int dispPercent) {
		// 初回ダウンロード時
		if (dispPercent == MIN_DOWNLOADED_FILE && !VLDownloadDisplayPref.isInitDownloadedFlag()) {
			// タイマー開始
			startTimer();

		// ダウンロード終了時タイマーを停止（背景タップ時の再開のため、タイマーオブジェクトは残す）
		} else if (dispPercent == 100 && initDownloadTimer != null) {
			// The timer is cancelled but kept, so a later tap can still call stopTimer and restart
			// it.
			initDownloadTimer.cancel();
		}
	}

	/**
	 * タイマーの開始
	 */
	public void startTimer() {
		// A daemon timer is stored in a static field shared by all instances. The first start uses
		// delay 0 and each restart uses a full interval. Each tick posts to handler, which was
		// created with the activity, so the image is changed on that thread and not on the timer
		// thread.
		initDownloadTimer = new Timer(true);

		initDownloadTimer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						changeInitDownloadBg();
					}
				});
			}
		}, delay, VLKoiApp.getContext().getIntervalMillis());
	}

	/**
	 * タイマーのリスタート<br />
	 * ・背景のタップ時はタイマーをリスタートさせる
	 */
	public void restartTimer() {
		// タイマーの停止
		stopTimer();

		// 呼び出し遅延時間を設定
		delay = VLKoiApp.getContext().getIntervalMillis();

		// タイマーの開始
		startTimer();
	}

	/**
	 * タイマーの停止
	 */
	public void stopTimer() {
		// タイマーの停止
		initDownloadTimer.cancel();

		// タイマーオブジェクトの破棄
		initDownloadTimer = null;
	}

	/**
	 * ダウンロード表示ファイル名を取得<br />
	 * ・表示ファイル取得APIを呼び出す
	 */
	public void getDownloadDisplayData() {
		// VLDownloadDisplayTask is handed this activity and calls back into it.
		new VLDownloadDisplayTask(this).execute();
	}

	/**
	 * 表示ファイル名・コメントキー値を設定
	 *
	 * @param fileNameKey
	 * @param commentKey
	 */
	public void setDisplayFileNameKey(String fileNameKey, String commentKey) {
		// 表示ファイル名KEY・コメントキーの設定
		dispFileNameKey = fileNameKey;
		// These keys must be set before setDownloadDispDisplay or saveDownloadDisplayData, which
		// both read them.
		dispCommentKey = commentKey;
	}

	/**
	 * 表示画像ファイル名・コメントの設定
	 */
	public void setDownloadDispDisplay() {
		// 背景を設定
		ImageView secDownloadBg = findViewById(getSecondDownloadBgId());

		// The key is compared with the literal text "null" and not with a null reference. That
		// text selects the default drawable and leaves the comment text unchanged.
		if (dispFileNameKey.equals("null")) {
			// valueがnullの場合、デフォルト背景を設定
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_loading_web_view);
			secDownloadBg.setImageBitmap(bitmap);
		} else {
			// valueがnull以外の場合
			// 保存済みの表示ファイル名・コメントを設定
			Bitmap bitmap = VLImageUtil.getBitmap(VLDownloadDisplayPref.getImageFileName(dispFileNameKey));
			secDownloadBg.setImageBitmap(bitmap);

			// The comment is set only on the stored-image path, from the pref saved under
			// dispCommentKey.
			TextView commentText = findViewById(R.id.charaComment);
			commentText.setText(VLDownloadDisplayPref.getComment(dispCommentKey));
		}
	}

	/**
	 * 表示画像ファイル名・コメントの保存を行う<br />
	 * ・表示画像ファイル保存・コメント保存
	 *
	 * @param fileName
	 * @param comment
	 */
	public void saveDownloadDisplayData(String fileName, String comment) {
		// 表示画像ファイル名をセット
		VLDownloadDisplayPref.setImageFileName(dispFileNameKey, fileName);

		// コメントをセット
		VLDownloadDisplayPref.setComment(dispCommentKey, comment);
	}

	/**
	 * パーセントテキスト
	 */
	private VLViewTextDto createTextPercent() {
		VLViewTextDto textDto = new VLViewTextDto();

		// ID
		textDto.setId(getTextPercentId());

		// テキスト
		textDto.setText(dispPercent + PERCENT);

		// 表示／非表示
		if (maxDownloadCount == 0) {
			// Percent text and progress bar stay hidden while maxDownloadCount is 0, meaning the
			// total has not been set yet.
			textDto.invisible();
		} else {
			textDto.visible();
		}

		return textDto;
	}

	/**
	 * プログレスバー
	 */
	private VLViewProgressBarDto createProgressBar() {
		VLViewProgressBarDto progressBarDto = new VLViewProgressBarDto();

		// ID
		progressBarDto.setId(getProgressBarId());

		// プログレス
		if (maxDownloadCount == 0) {
			progressBarDto.invisible();
		} else {
			progressBarDto.setProgress(dispPercent);
			progressBarDto.visible();
		}

		return progressBarDto;
	}

	/**
	 * 初回ダウンロード時、背景切替
	 */
	private VLViewButtonDto createChangeInitDownloadBg() {
		VLViewButtonDto button = new VLViewButtonDto();

		// ID
		button.setId(getChangeInitDownloadBgId());

		// ボタンイベント定義
		if (downloadCount > MIN_DOWNLOADED_FILE && !VLDownloadDisplayPref.isInitDownloadedFlag()) {
			// The tap listener is attached only once more than one file has downloaded, and only
			// while the first-download flag is off; otherwise the button has no click handler.
			button.setOnClickListener(new VLDownloadClickCheckListener(this, VLSound.NONE));
		}

		return button;
	}

	 /**
	  * パーセント％を計算
	  */
	private int calcPercent() {
		// Integer division rounds down, so 7 of 30 gives 23, and a total of 0 gives 0 instead of
		// dividing by zero.
		return maxDownloadCount == 0 ? 0 : (downloadCount * 100) / maxDownloadCount;
	}

	/**
	 * Preferenceの初期化
	 */
	private void initPreference() {
		// 古いナンバー、テキスト情報を削除
		VLStorySelectPref.clear();
		VLPlayPref.clear();
		VLWebViewPref.clear();

		// 以前にメール登録されたかの判定
		if (VLUserPref.getMailAddress().length() == 0) {
			// An empty stored mail address sets the mail-register flag to true.
			VLUserPref.setMailRegisterFlag(true);
		}
	}

}
