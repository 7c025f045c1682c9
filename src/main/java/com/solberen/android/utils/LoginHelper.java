/*
 * Holds one process-wide login state (the channel user and a login flag) behind a lazily created
 * singleton. It also offers a blocking HTTP GET and a short toast that can be shown from any
 * thread.
 */
package com.solberen.android.utils;

import android.app.Activity;
import android.widget.Toast;

import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 登录状态: 当前渠道用户和验证结果
 */
public class LoginHelper {
	/** 为true时跳过服务器验证 */
	private static final boolean DEBUG = false;
	private static LoginHelper instance;
	private SFOnlineUser onlineUser;
	private boolean login;

	/**
	 * Synchronized, so two threads calling it first still share one instance.
	 */
	public static synchronized LoginHelper instance() {
		if (instance == null) {
			instance = new LoginHelper();
		}
		return instance;
	}

	public SFOnlineUser getOnlineUser() {
		return onlineUser;
	}

	public void setOnlineUser(SFOnlineUser onlineUser) {
		this.onlineUser = onlineUser;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public boolean isDebug() {
		return DEBUG;
	}

	/**
	 * Blocks for up to 10 s to connect and 10 s per read. The body is decoded as UTF-8 and
	 * trimmed, so "0\n" gives "0". An error status or network failure throws IOException, and the
	 * connection is disconnected either way.
	 */
	public static String executeHttpGet(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8").trim();
		} finally {
			conn.disconnect();
		}
	}

	public static void showMessage(final String text, final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
