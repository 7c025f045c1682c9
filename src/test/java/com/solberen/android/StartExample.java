/*
 * Runs the whole flow once and prints it: launch, login through the local check server, an order,
 * an unknown SDK method and a confirmed exit.
 */
package com.solberen.android;

import android.app.AlertDialog;
import android.os.Looper;

import com.snowfish.cn.ganga.LoginCheckServer;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.solberen.android.sdk.UnityPlatformSDK;
import com.unity3d.player.UnityPlayer;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: Android launches the game's activity, then the game's scripts call the SDK.
 * Each line "Unity <- ..." is what reached the game; the log shows the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void run() throws Exception {
		// Android log lines go to standard output beside the "Unity <-" lines, so the whole run
		// reads in order.
		ShadowLog.stream = System.out;
		// Started before the activity, so the login's session check has a server to reach.
		ServerSocket checkServer = LoginCheckServer.start();
		GarvafenUnityPlayerActivity activity = Robolectric.buildActivity(GarvafenUnityPlayerActivity.class).setup().get();
		UnityPlatformSDK sdk = GarvafenUnityPlayerActivity.platformSDK;
		System.out.println("channel: " + sdk.getThirdChannel() + ", logged in: " + sdk.isLogined());

		SFOnlineHelper.account = new SFOnlineUser("demo", "LOCAL", "player1", "Player One", "session-1");
		sdk.login();
		// Waits up to 5 s for a second Unity message, the login reply that follows the init
		// callback.
		for (int i = 0; i < 200 && UnityPlayer.messages.size() < 2; i++) {
			Thread.sleep(25);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		System.out.println("logged in: " + sdk.isLogined());

		// Unless SFOnlineHelper.paid is set, the order is logged and sent to the channel but Unity
		// hears nothing back.
		sdk.uniPay("{\"price\":6,\"itemName\":\"60 gems\",\"itemId\":\"gems60\",\"orderNo\":\"N1\",\"orderId\":\"O1\",\"roleId\":\"r1\"}");
		sdk.invokeSDKMethod(55555, "");

		sdk.confirmExit(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("exit dialog: " + Shadows.shadowOf(dialog).getMessage());
		// Confirming finishes the activity and kills the process, which the next line prints.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		System.out.println("activity finishing: " + activity.isFinishing());
		checkServer.close();
	}
}
