/*
 * Base for channel SDKs. Unity scripts call its abstract methods, and subclasses answer through
 * the protected U3d callbacks, each of which sends one message to the Unity object "PlatformSDK"
 * with a JSON or empty argument. The login callbacks also keep isLogined in step. onCreate must
 * run first, because it stores the activity that the exit dialog and exit() use. showSplash and
 * hideSplash share the splashView field.
 */
package com.solberen.android.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvafen.solberen.dragon.yijie.R;
import com.solberen.android.GarvafenUnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道SDK的基类: Unity脚本调用它的方法, 它把结果通过UnitySendMessage发回Unity
 */
public abstract class UnityPlatformSDK {
	/** Unity中接收回调的GameObject */
	public static final String UNITY_OBJECT = "PlatformSDK";
	/**
	 * Null until onCreate runs; DialogExit and exit dereference it.
	 */
	protected Activity contextActivity;
	/**
	 * Volatile, so a value written by a callback on one thread is seen by readers on another.
	 */
	protected volatile boolean isLogined = false;
	private ImageView splashView;

	public void onCreate(GarvafenUnityPlayerActivity activity, Bundle bundle) {
		contextActivity = activity;
	}

	public void onPause(GarvafenUnityPlayerActivity activity) {
	}

	public void onResume(GarvafenUnityPlayerActivity activity) {
	}

	public void onRestart(GarvafenUnityPlayerActivity activity) {
	}

	public void onStop(GarvafenUnityPlayerActivity activity) {
	}

	public void onDestroy(GarvafenUnityPlayerActivity activity) {
	}

	public abstract void login();

	public abstract void logout();

	public abstract boolean isLogined();

	public abstract void uniPay(String content);

	public abstract void payConfirm(String orderNo, String productId, double cash, String extra);

	public abstract void stat(int code, String data);

	public abstract void confirmExit(int isExit);

	public abstract String getThirdChannel();

	public abstract String getPushToken();

	public abstract void invokeSDKMethod(int methodID, String content);

	protected JSONObject parseJson(String content) throws JSONException {
		return new JSONObject(content);
	}

	protected void showSplash(Activity activity) {
		// Covers the whole content area with the splash image, stacked on top of the views already
		// added.
		splashView = new ImageView(activity);
		splashView.setImageResource(R.drawable.splash_default);
		splashView.setScaleType(ImageView.ScaleType.FIT_XY);
		activity.addContentView(splashView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	protected void hideSplash(Activity activity) {
		// Posted to the UI thread because views may only be removed there; the null check makes a
		// second call do nothing.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (splashView != null) {
					((ViewGroup) splashView.getParent()).removeView(splashView);
					splashView = null;
				}
			}
		});
	}

	protected void DialogExit(int isExit) {
		// The dialog is built on the UI thread; confirm calls exit(), while cancel has no listener
		// and only dismisses.
		contextActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(contextActivity)
						.setTitle(R.string.tipTitleString)
						.setMessage(R.string.tipContentString)
						.setPositiveButton(R.string.confirmString, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								exit();
							}
						})
						.setNegativeButton(R.string.cancelString, null)
						.show();
			}
		});
	}

	protected void exit() {
		// Finishes the activity first, then ends the whole process.
		contextActivity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	protected void U3dSDKInitFinishCallback(String msg) {
		sendToUnity("U3dSDKInitFinishCallback", msg);
	}

	protected void U3dLoginSuccessCallback(String uid, String userName) {
		isLogined = true;
		// LinkedHashMap keeps insertion order, so uid "CH01_u1" and name "Ann" give
		// {"uid":"CH01_u1","userName":"Ann"}.
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("uid", uid);
		map.put("userName", userName);
		sendToUnity("U3dLoginSuccessCallback", new JSONObject(map).toString());
	}

	protected void U3dLoginFailCallback() {
		isLogined = false;
		sendToUnity("U3dLoginFailCallback", null);
	}

	protected void U3dLoginOutCallback() {
		isLogined = false;
		sendToUnity("U3dLoginOutCallback", null);
	}

	protected void U3dThirdPaySuccessCallabck(String msg) {
		sendToUnity("U3dThirdPaySuccessCallabck", msg);
	}

	private void sendToUnity(String method, String msg) {
		// A null message is sent as an empty string, so Unity receives calls such as
		// "U3dLoginFailCallback()".
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, msg == null ? "" : msg);
	}
}
