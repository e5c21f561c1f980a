/*
 * Shows a full-screen WebView for the URL stored in VLWebViewPref, so callers must store the URL
 * before starting this screen, as VLHomeActivity.dispNews does.
 */
package com.renralia.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.renralia.preference.VLWebViewPref;

/**
 * WebView画面です。VLWebViewPref のURLを表示します。
 */
public class VLFullViewActivity extends AbstractVLActivity {

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(VLWebViewPref.getWebViewUrl());
	}

}
