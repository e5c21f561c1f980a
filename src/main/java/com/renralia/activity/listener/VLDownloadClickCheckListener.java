/*
 * Click listener for the background during the first download; it passes each click straight to
 * the download activity's tapInitDownloadBg.
 */
package com.renralia.activity.listener;

import android.view.View;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.define.VLSound;

/**
 * 初回ダウンロード中の背景タップを受けるリスナーです。
 */
public class VLDownloadClickCheckListener implements View.OnClickListener {

	/** ダウンロード画面 */
	private VLDownloadActivity activity;

	/**
	 * コンストラクタ
	 *
	 * @param activity
	 * @param sound 効果音（VLSound.NONE のみ、再生しない）
	 */
	public VLDownloadClickCheckListener(VLDownloadActivity activity, VLSound sound) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.tapInitDownloadBg();
	}

}
