// Stand-in for the channel SDK (a sign-in and billing service). Init answers "success"; login answers with the
// account set in `account` (as if typed into its login screen) or fails when none is set; pay answers unpaid unless
// `paid` is set; exit offers its own exit UI only when `exitUI` is set. Every call it gets is recorded in `calls`.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SFOnlineHelper {
	public static SFOnlineUser account;
	public static boolean paid;
	public static boolean exitUI;
	public static final List<String> calls = new CopyOnWriteArrayList<String>();
	private static SFOnlineLoginListener loginListener;

	public static void onCreate(Activity activity, SFOnlineInitListener listener) {
		calls.add("onCreate");
		listener.onResponse("success", "init");
	}

	public static void onPause(Activity activity) { calls.add("onPause"); }

	public static void onResume(Activity activity) { calls.add("onResume"); }

	public static void onRestart(Activity activity) { calls.add("onRestart"); }

	public static void onStop(Activity activity) { calls.add("onStop"); }

	public static void onDestroy(Activity activity) { calls.add("onDestroy"); }

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static void login(Activity activity, Object customParams) {
		if (account == null) {
			loginListener.onLoginFailed("no account", customParams);
		} else {
			loginListener.onLoginSuccess(account, customParams);
		}
	}

	public static void logout(Activity activity, Object customParams) {
		loginListener.onLogout(customParams);
	}

	public static void pay(Activity activity, int unitPrice, String itemName, int count, String callBackInfo,
			String callBackUrl, SFOnlinePayResultListener listener) {
		calls.add("pay " + unitPrice + " " + itemName + " " + count + " " + callBackInfo);
		if (paid) {
			listener.onSuccess(callBackInfo);
		} else {
			listener.onFailed("unpaid");
		}
	}

	public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		calls.add("setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
	}

	public static void setData(Activity activity, String key, String value) {
		calls.add("setData " + key + " " + value);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		if (exitUI) {
			listener.onSDKExit(true);
		} else {
			listener.onNoExiterProvide();
		}
	}
}
