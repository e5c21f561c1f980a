/*
 * Stand-in for the Unity story player screen (the Unity player is not rebuilt here): it shows
 * a plain text in its place.
 */
package com.renralia.activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * ストーリープレイ画面（Unity）のスタンドインです。
 */
public class VLUnityActivity extends AbstractVLActivity {

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		TextView text = new TextView(this);
		text.setText("Story player (stand-in)");
		setContentView(text);
	}

}
