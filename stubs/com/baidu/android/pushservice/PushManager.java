// Stand-in for the push service: remembers the key it was started with, and starts nothing else.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	public static String startedWithKey;

	public static void startWork(Context context, int loginType, String apiKey) {
		startedWithKey = apiKey;
	}
}
