/*
 * Home screen: create makes the popup banner hide itself when tapped and starts VLHomeCreateTask
 * on this activity to load the home data. The ID getters name the views that the banner image
 * tasks fill. dispNews stores the news URL before opening the full-screen WebView.
 */
package com.renralia.activity;

import android.os.Bundle;
import android.view.View;

import com.renralia.activity.task.VLHomeCreateTask;
import com.renralia.define.VLCgi;
import com.renralia.define.VLView;
import com.renralia.dto.VLHomeDto;
import com.renralia.g.saigo.en.R;
import com.renralia.preference.VLWebViewPref;

/**
 * ホーム画面です。ホーム情報を取得し、リードバナーとポップアップバナーを表示します。
 */
public class VLHomeActivity extends AbstractVLActivity {

	/** ホーム情報 */
	private VLHomeDto homeDto = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home;
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		// ポップアップバナーはタップで閉じる
		findViewById(getButtonEachLinkPopId()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The clicked view is the popup banner itself, so it stays hidden until a
				// VLHomePopupBannerTask makes it visible again.
				view.setVisibility(View.GONE);
			}
		});

		new VLHomeCreateTask(this).execute();
	}

	/**
	 * @return 新バナーのViewID
	 */
	public int getButtonEachLinkNewId() {
		return R.id.leadNew;
	}

	/**
	 * @return 旧バナーのViewID
	 */
	public int getButtonEachLinkOldId() {
		return R.id.leadOld;
	}

	/**
	 * @return ポップアップバナーのViewID
	 */
	public int getButtonEachLinkPopId() {
		return R.id.leadPop;
	}

	/**
	 * @param homeDto ホーム情報
	 */
	public void setHomeDto(VLHomeDto homeDto) {
		this.homeDto = homeDto;
	}

	/**
	 * お知らせページを表示します。
	 */
	public void dispNews() {
		// The URL must be stored before the transition because VLFullViewActivity reads it in its
		// create step.
		VLWebViewPref.setWebViewUrl(VLCgi.VIEW_NEWS.getUrlWithParam());
		startActivity(VLView.FULL_VIEW);
	}

}
