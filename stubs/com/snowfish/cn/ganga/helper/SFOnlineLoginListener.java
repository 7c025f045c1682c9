// Stand-in for the channel SDK (a sign-in and billing service): its login answers.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginFailed(String code, Object args);

	void onLoginSuccess(SFOnlineUser user, Object args);

	void onLogout(Object args);
}
