/*
 * Supplies the download screen's layout and the view IDs that VLDownloadActivity asks for through
 * its abstract getters: the percent text, the progress bar and two background views.
 */
package com.renralia.activity;

import com.renralia.g.saigo.en.R;

/**
 * ダウンロード画面（view_download）です。初回ダウンロード・更新ダウンロードを行います。
 */
public class VLDownloadMainActivity extends VLDownloadActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_download;
	}

	@Override
	protected int getTextPercentId() {
		return R.id.textPercent;
	}

	@Override
	protected int getProgressBarId() {
		return R.id.progressBar;
	}

	@Override
	protected int getChangeInitDownloadBgId() {
		return R.id.changeInitDownloadBg;
	}

	@Override
	protected int getSecondDownloadBgId() {
		return R.id.secondDownloadBg;
	}

}
