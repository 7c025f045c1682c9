/*
 * Starts the game's activity. onCreate builds a YijiePlatformSDK and keeps it in the static
 * platformSDK, where Unity scripts reach it, and each later lifecycle step is forwarded to that
 * SDK.
 */
package com.solberen.android;

import android.os.Bundle;

import com.solberen.android.sdk.UnityPlatformSDK;
import com.solberen.android.sdk.YijiePlatformSDK;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 游戏的启动Activity: 创建渠道SDK并把生命周期交给它; Unity脚本通过platformSDK调用SDK
 */
public class GarvafenUnityPlayerActivity extends UnityPlayerActivity {
	/**
	 * Null until the first onCreate, and replaced on every later one, so it refers to the SDK of
	 * the most recently created activity.
	 */
	public static UnityPlatformSDK platformSDK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		platformSDK = new YijiePlatformSDK();
		platformSDK.onCreate(this, savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		platformSDK.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		platformSDK.onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		platformSDK.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		platformSDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		// The SDK hears of destruction before the activity's own teardown runs.
		platformSDK.onDestroy(this);
		super.onDestroy();
	}
}
