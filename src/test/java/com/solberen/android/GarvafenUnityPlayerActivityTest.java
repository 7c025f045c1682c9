/*
 * Drives the real activity under Robolectric and checks what each SDK call sends to Unity, to the
 * channel and to the event log, as recorded by UnityPlayer, SFOnlineHelper and ShadowLog. A local
 * login-check server runs for the whole class. Before each test, all static inputs and records are
 * reset and a fresh activity is built; the calls and logs from that setup are then cleared, so
 * each test sees only its own.
 */
package com.solberen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushManager;
import com.garvafen.solberen.dragon.yijie.R;
import com.snowfish.cn.ganga.LoginCheckServer;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.solberen.android.sdk.UnityPlatformSDK;
import com.solberen.android.utils.LoginHelper;
import com.unity3d.player.UnityPlayer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GarvafenUnityPlayerActivityTest {
	/**
	 * Price 6 is expected to reach the channel as 600, with orderId O1 as the callback info.
	 */
	private static final String ORDER = "{\"price\":6,\"itemName\":\"Gems\",\"itemId\":\"g60\",\"orderNo\":\"N1\",\"orderId\":\"O1\",\"roleId\":\"r9\"}";
	/**
	 * The numbers here are expected to reach the channel's data as strings.
	 */
	private static final String ROLE = "{\"serverId\":3,\"serverName\":\"S3\",\"roleId\":\"r9\",\"roleName\":\"Hero\",\"money\":100,"
			+ "\"roleLevel\":12,\"vipLevel\":2,\"roleCTime\":1700000000,\"roleLevelMTime\":1700000100}";
	private static ServerSocket checkServer;
	private ActivityController<GarvafenUnityPlayerActivity> controller;
	private UnityPlatformSDK sdk;

	@BeforeClass
	public static void startCheckServer() throws Exception {
		// Started once per class, because it binds a port and sets JVM-wide proxy and TLS
		// defaults.
		checkServer = LoginCheckServer.start();
	}

	@AfterClass
	public static void stopCheckServer() throws Exception {
		checkServer.close();
	}

	@Before
	public void launch() {
		// Static fields outlive a single test, so every input and record is reset before the
		// activity is built.
		UnityPlayer.messages.clear();
		SFOnlineHelper.account = null;
		SFOnlineHelper.paid = false;
		SFOnlineHelper.exitUI = false;
		PushManager.startedWithKey = null;
		LoginHelper.instance().setOnlineUser(null);
		controller = Robolectric.buildActivity(GarvafenUnityPlayerActivity.class).setup();
		sdk = GarvafenUnityPlayerActivity.platformSDK;
		// Cleared after setup, so the onCreate call made while building is not counted.
		SFOnlineHelper.calls.clear();
		ShadowLog.clear();
	}

	private String login(SFOnlineUser account) throws InterruptedException {
		int before = UnityPlayer.messages.size();
		SFOnlineHelper.account = account;
		sdk.login();
		// Waits at most 200 × 25 ms = 5 s for one new Unity message, since the reply comes only
		// after the session check. It then runs posted UI work, such as the toast, and returns the
		// newest message.
		for (int i = 0; i < 200 && UnityPlayer.messages.size() == before; i++) {
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
	}

	/**
	 * Messages logged under the "BenzEvent" tag, oldest first.
	 */
	private static List<String> events() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BenzEvent")) {
			events.add(item.msg);
		}
		return events;
	}

	@Test
	public void startShowsSplashAsksPermissionAndTellsUnityInitFinished() {
		GarvafenUnityPlayerActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		ImageView splash = (ImageView) content.getChildAt(content.getChildCount() - 1);
		// The topmost child of the content view must be the splash image.
		assertEquals(R.drawable.splash_default, shadowOf(splash.getDrawable()).getCreatedFromResId());
		assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
				.contains(Manifest.permission.READ_PHONE_STATE));
		// Setup alone sends exactly one Unity message: the init callback with an empty argument.
		assertEquals(Arrays.asList("PlatformSDK.U3dSDKInitFinishCallback()"), UnityPlayer.messages);
		assertEquals("YOUR_BAIDU_PUSH_API_KEY", PushManager.startedWithKey);
	}

	@Test
	public void lifecycleReachesTheChannelSdk() {
		// Each forwarded step reaches the channel in order; onCreate is absent because launch
		// cleared it.
		controller.pause().stop().restart().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onResume", "onPause", "onStop", "onDestroy"),
				SFOnlineHelper.calls);
	}

	@Test
	public void loginChecksTheSessionThenTellsUnity() throws Exception {
		// the check server stand-in answers over HTTPS only: a check sent in cleartext fails this login
		assertFalse(sdk.isLogined());
		// uid joins the channel id and the channel user id with "_", so CH01 and u1 give
		// "CH01_u1".
		assertEquals("PlatformSDK.U3dLoginSuccessCallback({\"uid\":\"CH01_u1\",\"userName\":\"Ann\"})",
				login(new SFOnlineUser("app1", "CH01", "u1", "Ann", "t1")));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(sdk.isLogined());
	}

	@Test
	public void loginFailsWhenTheChannelOrTheCheckRefusesAndASecondAccountReplacesTheFirst() throws Exception {
		// With no account the channel itself fails. Bob passes the channel with an empty token,
		// but the check refuses him.
		assertEquals("PlatformSDK.U3dLoginFailCallback()", login(null));
		assertEquals("PlatformSDK.U3dLoginSuccessCallback({\"uid\":\"CH01_u1\",\"userName\":\"Ann\"})",
				login(new SFOnlineUser("app1", "CH01", "u1", "Ann", "t1")));
		SFOnlineUser bob = new SFOnlineUser("app1", "CH01", "u2", "Bob", "");
		assertEquals("PlatformSDK.U3dLoginFailCallback()", login(bob));
		assertEquals("未登录", ShadowToast.getTextOfLatestToast());
		assertFalse(sdk.isLogined());
		// The refused account still replaces Ann as the stored user, and a later valid token logs
		// Bob in.
		assertSame(bob, LoginHelper.instance().getOnlineUser());
		assertEquals("PlatformSDK.U3dLoginSuccessCallback({\"uid\":\"CH01_u2\",\"userName\":\"Bob\"})",
				login(new SFOnlineUser("app1", "CH01", "u2", "Bob", "t2")));
	}

	@Test
	public void logoutClearsTheUserAndTellsUnity() throws Exception {
		login(new SFOnlineUser("app1", "CH01", "u1", "Ann", "t1"));
		sdk.logout();
		assertEquals("PlatformSDK.U3dLoginOutCallback()", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
		assertNull(LoginHelper.instance().getOnlineUser());
		assertFalse(sdk.isLogined());
	}

	@Test
	public void payLogsTheOrderAsksTheChannelAndTellsUnityWhenPaid() {
		SFOnlineHelper.paid = true;
		sdk.uniPay(ORDER);
		sdk.payConfirm("N1", "g60", 6.0, "");
		// One pay call is made with 6 × 100 = 600, count 1 and callback info O1. placeOrder logs
		// that 600, while paySuccess logs the cash 6.0 given to payConfirm.
		assertEquals(Arrays.asList("pay 600 Gems 1 O1"), SFOnlineHelper.calls);
		assertTrue(UnityPlayer.messages.contains("PlatformSDK.U3dThirdPaySuccessCallabck()"));
		assertEquals(Arrays.asList("placeOrder Gems,g60,1,600,CNY,N1,r9", "paySuccess g60,g60,1,6.0,CNY,N1,r9"), events());
	}

	@Test
	public void payUnpaidOrWithAMissingKeyTellsUnityNothing() {
		sdk.uniPay(ORDER);
		// Renaming orderId to id leaves the channel uncalled, and the unpaid order sends nothing,
		// so only the init message remains.
		sdk.uniPay(ORDER.replace("orderId", "id"));
		assertEquals(Arrays.asList("pay 600 Gems 1 O1"), SFOnlineHelper.calls);
		assertEquals(1, UnityPlayer.messages.size());
	}

	@Test
	public void roleDataReachesTheChannel() {
		sdk.stat(20001, ROLE);
		// setRoleData takes roleId, roleName, level, serverId and serverName. The enterServer data
		// carries every value as a string, plus a fixed party name because ROLE has no guildName.
		assertEquals("setRoleData r9 Hero 12 3 S3", SFOnlineHelper.calls.get(0));
		assertEquals("setData enterServer {\"roleId\":\"r9\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneId\":\"3\","
				+ "\"zoneName\":\"S3\",\"balance\":\"100\",\"vip\":\"2\",\"partyName\":\"无帮派\",\"roleCTime\":\"1700000000\","
				+ "\"roleLevelMTime\":\"1700000100\"}", SFOnlineHelper.calls.get(1));
	}

	@Test
	public void roleDataLevelUpSendsOnlyDataAndBadInputSendsNothing() {
		// 20003 sends only levelup data, with guildName as partyName. 20002, lacking money, and
		// 20009 send nothing, and the latest "YijiePlatformSDK" log entry is an error.
		sdk.stat(20003, ROLE.replace("}", ",\"guildName\":\"G\"}"));
		sdk.stat(20002, ROLE.replace("\"money\"", "\"gold\""));
		sdk.stat(20009, ROLE);
		assertEquals(1, SFOnlineHelper.calls.size());
		assertTrue(SFOnlineHelper.calls.get(0).startsWith("setData levelup {"));
		assertTrue(SFOnlineHelper.calls.get(0).contains("\"partyName\":\"G\""));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("YijiePlatformSDK");
		assertEquals(Log.ERROR, logs.get(logs.size() - 1).type);
	}

	@Test
	public void exitAsksWithTheGamesDialog() {
		GarvafenUnityPlayerActivity activity = controller.get();
		sdk.confirmExit(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling leaves the activity running; confirming a second dialog finishes it and kills
		// the process.
		assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		sdk.confirmExit(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitByTheChannelsOwnUiEndsTheGame() {
		// When the channel offers its own exit UI, no game dialog appears and the activity
		// finishes.
		SFOnlineHelper.exitUI = true;
		sdk.confirmExit(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void channelNameAndPushToken() {
		assertEquals("yijie_local", sdk.getThirdChannel());
		assertEquals("", sdk.getPushToken());
	}

	@Test
	public void gameEventsAreLoggedAndSplashHidden() {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		int views = content.getChildCount();
		// 40004 and 40019 each log one event, and together the three calls remove exactly one
		// view, the splash; 55555 logs nothing.
		sdk.invokeSDKMethod(40004, "");
		sdk.invokeSDKMethod(40019, "");
		sdk.invokeSDKMethod(55555, "");
		assertEquals(Arrays.asList("startGame", "accountLoginStateAction"), events());
		assertEquals(views - 1, content.getChildCount());
	}
}
