// Stand-in for the channel SDK (a sign-in and billing service): its init answer.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineInitListener {
	void onResponse(String code, String msg);
}
