/*
 * Shows a message dialog before the first download whose only button calls download on the given
 * activity. The dialog cannot be cancelled, so OK is the only way to close it and that starts the
 * download.
 */
package com.renralia.activity.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renralia.activity.VLDownloadActivity;
import com.renralia.g.saigo.en.R;

/**
 * 初回ダウンロード前のお知らせダイアログです。OKでダウンロードを開始します。
 */
public class VLDownloadFirstDialog {

	/** ダウンロード画面 */
	private VLDownloadActivity activity;

	/**
	 * コンストラクタ
	 *
	 * @param activity
	 */
	public VLDownloadFirstDialog(VLDownloadActivity activity) {
		this.activity = activity;
	}

	/**
	 * ダイアログを表示します。
	 */
	public void show() {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.download_first_message)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.download();
					}
				})
				.show();
	}

}
