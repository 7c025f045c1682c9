// Stand-in for the channel SDK's utilities: the channel id comes from the system property "snowfish.channelId".
package com.snowfish.cn.ganga.base;

import android.content.Context;

public class IUtils {
	public static String getChannelId(Context context) {
		return System.getProperty("snowfish.channelId", "LOCAL");
	}
}
