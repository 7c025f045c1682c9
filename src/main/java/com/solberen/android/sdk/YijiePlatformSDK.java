/*
 * Connects a Unity game to a channel login-and-payment SDK and reports progress events through
 * BenzEvent. onCreate requests permissions, starts the SDK with an init listener, grabs the shared
 * LoginHelper and registers the login listener. Login success triggers LoginCheck, which checks
 * the session over HTTP unless the helper is in debug mode, then calls the Unity success or fail
 * callbacks. Numeric codes from Unity are mapped to analytics events (invokeSDKMethod) or
 * role-data submissions (stat). uniPay starts a payment and stores the role id that payConfirm
 * later reports.
 */
package com.solberen.android.sdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.solberen.android.GarvafenUnityPlayerActivity;
import com.solberen.android.utils.LoginHelper;
import com.baidu.android.pushservice.PushManager;
import com.snowfish.cn.ganga.base.IUtils;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YijiePlatformSDK extends UnityPlatformSDK {
	protected static final String TAG = "YijiePlatformSDK";
	/**
	 * Shared login state, assigned in onCreate; it is null before that, so every use checks for
	 * null first.
	 */
	static LoginHelper helper = null;
	/**
	 * Role id from the latest uniPay call, reused by payConfirm; it stays empty until uniPay has
	 * parsed an order.
	 */
	protected String roleid = "";

	/**
	 * Builds the query string for the session check, for example "?app=P&sdk=C&uin=U&sess=T"; it
	 * returns null and shows a toast when no user is stored.
	 */
	private String createLoginURL() throws UnsupportedEncodingException {
		String ret = null;
        if (helper != null && helper.getOnlineUser()!= null)
        {
            SFOnlineUser user = helper.getOnlineUser();
            StringBuilder sb = new StringBuilder();
            sb.append("?");

            sb.append("app=");
            sb.append(user.getProductCode());
            sb.append("&");

            sb.append("sdk=");
            sb.append(user.getChannelId());
            sb.append("&");

            sb.append("uin=");
            // Only the user id and token are URL-encoded, so an '&' or space in them cannot break
            // the query into extra parameters.
            sb.append(URLEncoder.encode(user.getChannelUserId(), "utf-8"));
            sb.append("&");

            sb.append("sess=");
            sb.append(URLEncoder.encode(user.getToken(), "utf-8"));
            
            ret =  sb.toString();
        }
        else
        {
            Toast.makeText(contextActivity,"未登录", Toast.LENGTH_SHORT).show();
        }
        return ret;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void forWritePermission() {
		// The request is only made while the permission is missing; the answer comes back through
		// the activity's permission callback with request code 1.
		if (android.support.v4.content.ContextCompat.checkSelfPermission(
				contextActivity.getApplicationContext(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			android.support.v4.app.ActivityCompat
					.requestPermissions(
							contextActivity,
							new String[] {
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE },
							REQUEST_EXTERNAL_STORAGE);
		}
	}

	/**
	 * Request code used by both permission requests.
	 */
	private static final int REQUEST_EXTERNAL_STORAGE = 1;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void forPhoneStatePermission() {
		if (android.support.v4.content.ContextCompat.checkSelfPermission(
				contextActivity.getApplicationContext(),
				Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			android.support.v4.app.ActivityCompat
					.requestPermissions(
							contextActivity,
							new String[] { Manifest.permission.READ_PHONE_STATE },
							REQUEST_EXTERNAL_STORAGE);
		}
	}

	/**
	 * Registers login callbacks with the SDK; it reads the static helper, so it runs after
	 * onCreate has assigned it.
	 */
	private void setLoginListener() {
		SFOnlineHelper.setLoginListener(contextActivity,
				new SFOnlineLoginListener() {
					// 登录失败
					@Override
					public void onLoginFailed(String code, Object args) {
						Log.i(TAG, "登陆->失败");
						U3dLoginFailCallback();
						Map<String, String> map = new HashMap<String, String>();
						map.put("channel", getThirdChannel());
						map.put("result", code + "");
						BenzEvent.logEvent(contextActivity,"loginFail");
					}

					// 登录成功
					@Override
					public void onLoginSuccess(SFOnlineUser user, Object args) {
						Log.i(TAG, "登陆->成功，需要进行验证");
						// Clears the login flag when there was no stored user or the channel user
						// id changed, so a new account is not treated as logged in until
						// LoginCheck passes; the same user keeps the flag.
						if (helper != null) {
							SFOnlineUser lastUser = helper.getOnlineUser();
							if (lastUser == null) {
								helper.setLogin(false);
							} else {
								String userId = user.getChannelUserId();
								String lastUserId = lastUser.getChannelUserId();
								if (!userId.equals(lastUserId)) {
									helper.setLogin(false);
								}
							}
							helper.setOnlineUser(user);
						}
						// Verification runs even when helper is null, and LoginCheck then reports
						// failure.
						LoginCheck(user);
					}

					// 注销成功
					@Override
					public void onLogout(Object args) {
						Log.i(TAG, "注销->成功");
						// 销毁登录状态
						if (helper != null) {
							helper.setOnlineUser(null);
							helper.setLogin(false);
						}
						BenzEvent.logEvent(contextActivity,"logoutSuccess");
						U3dLoginOutCallback();
					}
				});
	}

	/**
	 * Has three paths: no helper fails at once, debug mode accepts the user without a network
	 * call, and otherwise a background thread asks the server.
	 */
	public void LoginCheck(SFOnlineUser user) {
		Log.i(TAG, "登陆->成功->验证");
		if (helper == null) {
			Toast.makeText(contextActivity, "Error, helper为null",
					Toast.LENGTH_SHORT).show();
			BenzEvent.logEvent(contextActivity,"loginFail");
			U3dLoginFailCallback();
		} else if (helper.isDebug()) {
			helper.setLogin(true);
			BenzEvent.logEvent(contextActivity,"loginSuccess");
			U3dLoginSuccessCallback(user.getChannelId() + "_"
					+ user.getChannelUserId(), user.getUserName());
		} else {

			// The HTTP request runs on its own thread because Android does not allow network calls
			// on the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String prefix = "https://sync.1sdk.cn/login/check.html";
						String result = LoginHelper
								.executeHttpGet(prefix + createLoginURL());
						Log.i(TAG, "LoginCheck result:" + result);
						// Only a response body of exactly "0" counts as a valid session; any other
						// body is a failure.
						if (!result.equals("0")) {
							if (helper != null) {
								helper.setLogin(false);
							}
							BenzEvent.logEvent(contextActivity,"loginFail");
							LoginHelper.showMessage("未登录", contextActivity);
							U3dLoginFailCallback();
						} else {
							if (helper != null) {
								helper.setLogin(true);
							}
							BenzEvent.logEvent(contextActivity,"loginSuccess");
							LoginHelper.showMessage("登录成功", contextActivity);
							// The Unity user id joins channel id and channel user id, for example
							// channel "A1" and user "42" give "A1_42".
							String uid = user.getChannelId() + "_"
									+ user.getChannelUserId();
							U3dLoginSuccessCallback(uid, user.getUserName());
						}
					} catch (Exception e) {
						Log.e(TAG, "LoginCheck ERROR:" + e.toString());
						U3dLoginFailCallback();
					}
				}
			}).start();
		}
	}

	/**
	 * Every key except guildName is required; a missing one makes getInt or getString throw
	 * JSONException to the caller.
	 */
	public void SubmitData(String subType, String extraData) throws JSONException {
		String extraDataJson = "";
		JSONObject item = parseJson(extraData);
		int serverid = item.getInt("serverId");
		String serverName = item.getString("serverName");
		String roleId = item.getString("roleId");
		String roleName = item.getString("roleName");
		int money = item.getInt("money");
		int roleLevel = item.getInt("roleLevel");
		int viplevel = item.getInt("vipLevel");
		long roleCTime = item.getLong("roleCTime");
		long roleLevelMTime = item.getLong("roleLevelMTime");
		String guildName = item.has("guildName") ? item.getString("guildName") : "无帮派";

		JSONObject userExtraData = new JSONObject();
		userExtraData.put("roleId", roleId);
		userExtraData.put("roleName", roleName);
		// All numeric values are sent to the SDK as strings.
		userExtraData.put("roleLevel", roleLevel + "");
		userExtraData.put("zoneId", serverid + "");
		userExtraData.put("zoneName", serverName);
		userExtraData.put("balance", money + "");
		userExtraData.put("vip", viplevel + "");
		userExtraData.put("partyName", guildName);
		userExtraData.put("roleCTime", roleCTime +"");
		userExtraData.put("roleLevelMTime", roleLevelMTime+ "");
		extraDataJson = userExtraData.toString();
		
		Log.i(TAG, "提交游戏扩展数据功能调用成功->" + subType + "," + extraDataJson);
		// Role data is set only when entering a server or creating a role; "levelup" only goes
		// through setData.
		if ("enterServer".equals(subType) || "createrole".equals(subType)) {
			SFOnlineHelper.setRoleData(contextActivity, roleId, roleName,
					roleLevel + "", serverid + "", serverName);
		}
		SFOnlineHelper.setData(contextActivity, subType, extraDataJson);
	}

	@Override
	public void confirmExit(final int isExit) {
		SFOnlineHelper.exit(contextActivity, new SFOnlineExitListener() {

			// 游戏由自身提供退出
			@Override
			public void onNoExiterProvide() {
				// 没有第三方退出方法及界面，回调该函数
				Log.i(TAG, "SDK没有退出方法及界面，回调该函数");

				DialogExit(isExit);
			}

			// 第三方退出
			@Override
			public void onSDKExit(boolean isExit) {
				// This isExit is the SDK's answer and hides the outer parameter; the app exits
				// only when it is true.
				Log.i(TAG, "onSDKExit:" + isExit);
				if (isExit) {
					Log.i(TAG, "onSDKExit_apk退出函数");
					exit();
				}
			}
		});
	}

	@Override
	public String getPushToken() {
		return "";
	}

	@Override
	public String getThirdChannel() {
		String channel = "yijie_";
		try {
			String channelId = IUtils.getChannelId(contextActivity);
			channel = channel + channelId.toLowerCase(Locale.ENGLISH);
		} catch (Exception e) {
			Log.e(TAG, "getThirdChannel fail", e);
		}
		return channel;
	}

	@Override
	public void invokeSDKMethod(int methodID, String content) {
		if(55555 == methodID) {
			super.hideSplash(this.contextActivity);
		}
		Log.e(TAG, methodID + "----------content----:" + content);
		if (40001 == methodID) {
			BenzEvent.logEvent(contextActivity, "unityStartUp");
		} else if (40002 == methodID) {
			BenzEvent.logEvent(contextActivity, "beforeLogin");
		} else if (40003 == methodID) {
			BenzEvent.logEvent(contextActivity, "afterLogin");
		} else if (40004 == methodID) {
			BenzEvent.logEvent(contextActivity, "startGame");
		} else if (40005 == methodID) {
			BenzEvent.logEvent(contextActivity, "createRolePage");
		} else if (40006 == methodID) {
			BenzEvent.logEvent(contextActivity, "createRoleSuccess");
		} else if (40007 == methodID) {
			BenzEvent.logEvent(contextActivity, "inGame");
		} else if (40008 == methodID) {
			BenzEvent.logEvent(contextActivity, "showUnitySplash");
		} else if (40009 == methodID) {
			BenzEvent.logEvent(contextActivity, "closeUnitySplash");
		} else if (40010 == methodID) {
			BenzEvent.logEvent(contextActivity, "playCG");
		} else if (40011 == methodID) {
			BenzEvent.logEvent(contextActivity, "enterGamePage");
		} else if (40012 == methodID) {
			BenzEvent.logEvent(contextActivity, "versionCheck");
		} else if (40013 == methodID) {
			BenzEvent.logEvent(contextActivity, "versionCheckSuccess");
		} else if (40014 == methodID) {
			BenzEvent.logEvent(contextActivity, "versionCheckFail");
		} else if (40015 == methodID) {
			BenzEvent.logEvent(contextActivity, "loginServer");
		} else if (40016 == methodID) {
			BenzEvent.logEvent(contextActivity, "loginServerSuccess");
		} else if (40017 == methodID) {
			BenzEvent.logEvent(contextActivity, "loginServerFail");
		} else if (40018 == methodID) {
			BenzEvent.logEvent(contextActivity, "playCGFail");
		} else if (40019 == methodID) {
			BenzEvent.logEvent(contextActivity, "accountLoginStateAction");
		}
	}

	@Override
	public boolean isLogined() {
		return isLogined;
	}

	@Override
	public void login() {
		Log.d(TAG, "Login");
		SFOnlineHelper.login(contextActivity, "Login");
	}

	@Override
	public void logout() {
		// The flag is cleared before the SDK logout; the helper's user is cleared later in the
		// onLogout callback.
		isLogined = false;
		SFOnlineHelper.logout(contextActivity, "LoginOut");
	}

	@Override
	public void onCreate(GarvafenUnityPlayerActivity activity, Bundle bundle) {
		super.onCreate(activity, bundle);

		super.showSplash(activity);
		BenzEvent.logEvent(contextActivity,"initSDK");
		final int version = Build.VERSION.SDK_INT;
		if (version >= Build.VERSION_CODES.N_MR1) {
			forPhoneStatePermission();
		} else if (version >= Build.VERSION_CODES.JELLY_BEAN) {
			forWritePermission();
		}
		SFOnlineHelper.onCreate(activity, new SFOnlineInitListener() {
			@Override
			public void onResponse(String code, String msg) {
				Log.d(TAG, "Yijie Init" + " tag:" + code + " value:" + msg);
				// The init result code is compared ignoring case; only success tells Unity that
				// init is finished, while failure is just logged as an event.
				if (code.equalsIgnoreCase("success")) {
					Log.d(TAG, "初始化成功，渠道: " + getThirdChannel());
					BenzEvent.logEvent(contextActivity,"initSDKSuccess");
					U3dSDKInitFinishCallback(null);
				} else {
					Log.d(TAG, "Yijie Init Fail!!!!!!!");
					BenzEvent.logEvent(contextActivity,"initSDKFail");
				}
			}
		});
		// Assigned after the SDK onCreate call and before the login listener is registered, which
		// needs it.
		helper = LoginHelper.instance();
		setLoginListener();
		// 推送启动
		Log.i(TAG, "启动推送");
		PushManager
				.startWork(activity.getApplicationContext(), 0 , "YOUR_BAIDU_PUSH_API_KEY");
	}

	@Override
	public void onDestroy(GarvafenUnityPlayerActivity activity) {
		// Each lifecycle method runs the base class first and then forwards the event to the SDK.
		super.onDestroy(activity);
		SFOnlineHelper.onDestroy(activity);
	}

	@Override
	public void onPause(GarvafenUnityPlayerActivity activity) {
		super.onPause(activity);
		SFOnlineHelper.onPause(activity);
	}

	@Override
	public void onRestart(GarvafenUnityPlayerActivity activity) {
		super.onRestart(activity);
		SFOnlineHelper.onRestart(activity);
	}

	@Override
	public void onResume(GarvafenUnityPlayerActivity activity) {
		super.onResume(activity);
		SFOnlineHelper.onResume(activity);
	}

	@Override
	public void onStop(GarvafenUnityPlayerActivity activity) {
		super.onStop(activity);
		SFOnlineHelper.onStop(activity);
	}

	@Override
	public void payConfirm(String orderNo, String productid, double cash, String extra) {
		try {
			BenzEvent.logPaySuccess(productid, productid, 1,
					cash, "CNY", orderNo, roleid);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	@Override
	public void stat(int code, String data) {
		try {
			if (20001 == code) {
				SubmitData("enterServer", data);
			} else if (20002 == code) {
				SubmitData("createrole", data);
			} else if (20003 == code) {
				SubmitData("levelup", data);
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}


	@Override
	public void uniPay(String content) {
		try {
			JSONObject paydata = parseJson(content);
			// The price is cast to whole units and multiplied by 100, so 6.0 becomes 600; the cast
			// drops any fractional part before that step.
			final int price = (int) paydata.getDouble("price");
			String itemName = paydata.getString("itemName");
			BenzEvent.logPlaceOrder(itemName,
					paydata.getString("itemId"), 1, price * 100,
					"CNY", paydata.getString("orderNo"), roleid = paydata.getString("roleId"));
			Log.i(TAG, "---------------itemName" + itemName);
			SFOnlineHelper.pay(contextActivity, price*100, itemName, 1,
					paydata.getString("orderId"), "",
					new SFOnlinePayResultListener() {

						// 订单提交失败
						@Override
						public void onFailed(String msg) {
							Log.i(TAG, "onPayFailed:" + msg);
						}

						// 订单号返回
						@Override
						public void onOderNo(String orderNo) {
							Log.i(TAG, "订单号:" + orderNo);
						}

						// 支付成功
						@Override
						public void onSuccess(String msg) {
							Log.i(TAG, "onPaySuccess:" + msg);
							U3dThirdPaySuccessCallabck(null);
						}
					});
		} catch (JSONException e) {
			// On a JSON error the stack trace is printed and no payment is started.
			e.printStackTrace();
		}
	}

}
