/*
 * Top screen: create starts device registration in the background and sets up the start button.
 * The button opens the download screen while the tutorial download flag is set and the home screen
 * otherwise.
 */
package com.renralia.activity;

import android.os.Bundle;
import android.view.View;

import com.renralia.activity.task.VLVidRegisterTask;
import com.renralia.define.VLView;
import com.renralia.g.saigo.en.R;
import com.renralia.preference.VLTutorialPref;

/**
 * トップ画面です。端末登録を行い、スタートボタンで初回はダウンロード画面、以降はホーム画面へ遷移します。
 */
public class VLTopActivity extends AbstractVLActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_top;
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		new VLVidRegisterTask(this).execute();

		findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 初回ダウンロード前はダウンロード画面へ
				startActivity(VLTutorialPref.isTutorialDownloadFlag() ? VLView.DOWNLOAD : VLView.HOME);
			}
		});
	}

}
