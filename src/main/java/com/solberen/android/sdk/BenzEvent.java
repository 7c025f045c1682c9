/*
 * Writes game events to the Android log at info level under one tag, each as an event name
 * followed by comma-joined fields.
 */
package com.solberen.android.sdk;

import android.content.Context;
import android.util.Log;

/**
 * 游戏的事件日志: 每个事件写入Android日志, TAG为"BenzEvent"
 */
public class BenzEvent {
	private static final String TAG = "BenzEvent";

	/**
	 * The context is not used; the event text is logged exactly as given.
	 */
	public static void logEvent(Context context, String event) {
		Log.i(TAG, event);
	}

	public static void logPlaceOrder(String itemName, String itemId, int count, int price,
			String currency, String orderNo, String roleId) {
		// Fields join in parameter order, e.g. Gems, g60, 1, 600, CNY, N1, r9 gives "placeOrder
		// Gems,g60,1,600,CNY,N1,r9".
		Log.i(TAG, "placeOrder " + itemName + "," + itemId + "," + count + "," + price + ","
				+ currency + "," + orderNo + "," + roleId);
	}

	public static void logPaySuccess(String itemName, String itemId, int count, double cash,
			String currency, String orderNo, String roleId) {
		Log.i(TAG, "paySuccess " + itemName + "," + itemId + "," + count + "," + cash + ","
				+ currency + "," + orderNo + "," + roleId);
	}
}
