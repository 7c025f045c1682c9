// Stand-in for the channel SDK (a sign-in and billing service): its exit answers.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onNoExiterProvide();

	void onSDKExit(boolean isExit);
}
