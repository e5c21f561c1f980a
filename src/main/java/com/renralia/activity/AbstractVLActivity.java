/*
 * Base for the app's screens. onCreate sets the layout when getLayoutId is not 0 and then calls
 * create, onResume calls resume, and onDestroy calls destroy before the framework teardown.
 * Subclasses supply view data through getViewDtoList, and refresh applies those items to this
 * activity one at a time. A single progress indicator is created on the first setIndicator call
 * and laid over the current content; after that it is only switched between visible and gone. The
 * DAO tasks drive it around their network work.
 */
package com.renralia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.renralia.define.VLBgm;
import com.renralia.define.VLView;
import com.renralia.dto.VLViewDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 全画面の基底Activityです。<br>
 * ライフサイクルから create / resume / destroy を呼び出し、getViewDtoList の内容を refresh で画面に反映します。
 */
public abstract class AbstractVLActivity extends Activity {

	/** インジケータ */
	private ProgressBar indicator = null;

	/**
	 * @return レイアウトID（0の場合はレイアウトなし）
	 */
	protected abstract int getLayoutId();

	/**
	 * @return 画面のBGM
	 */
	public VLBgm getBgm() {
		return VLBgm.NONE;
	}

	/**
	 * 画面作成時の処理
	 *
	 * @param savedInstanceState
	 */
	protected abstract void create(Bundle savedInstanceState);

	/**
	 * 画面再開時の処理
	 */
	protected void resume() {
	}

	/**
	 * 画面破棄時の処理<br>
	 * ※Context#destroy()（public）と同名のため public です。
	 */
	public void destroy() {
	}

	/**
	 * @return 画面に反映するViewのDtoリスト
	 */
	protected List<VLViewDto> getViewDtoList() {
		return new ArrayList<VLViewDto>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A layout ID of 0 skips setContentView, so create can build its own content view, as the
		// WebView screen does.
		if (getLayoutId() != 0) {
			setContentView(getLayoutId());
		}
		create(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resume();
	}

	@Override
	protected void onDestroy() {
		// destroy runs before super.onDestroy, so subclass cleanup still sees a live activity.
		destroy();
		super.onDestroy();
	}

	/**
	 * getViewDtoList の内容を画面に反映します。
	 */
	public void refresh() {
		// With the default empty list this loop does nothing; otherwise each DTO applies itself to
		// this activity in list order.
		for (VLViewDto viewDto : getViewDtoList()) {
			viewDto.apply(this);
		}
	}

	/**
	 * 画面遷移を行います。
	 *
	 * @param view
	 *            遷移先画面
	 */
	public void startActivity(VLView view) {
		startActivity(view.getIntent());
	}

	/**
	 * インジケータを表示します。
	 */
	public void setIndicator() {
		// The bar is added only once and later calls reuse it, so repeated setIndicator calls
		// never stack several spinners.
		if (indicator == null) {
			indicator = new ProgressBar(this);
			addContentView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		indicator.setVisibility(View.VISIBLE);
	}

	/**
	 * インジケータを消去します。
	 */
	public void removeIndicator() {
		if (indicator != null) {
			// The bar is hidden rather than removed, so the next setIndicator only has to make it
			// visible again.
			indicator.setVisibility(View.GONE);
		}
	}

}
