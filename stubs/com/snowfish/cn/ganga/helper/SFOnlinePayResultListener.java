// Stand-in for the channel SDK (a sign-in and billing service): its pay answers.
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onFailed(String msg);

	void onOderNo(String orderNo);

	void onSuccess(String msg);
}
