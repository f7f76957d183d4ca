/*
 * Each test starts GameActivity, whose onCreate already asks for Login, then answers the login
 * dialog or calls PlatformMgr and checks log lines. SdkJava shows what the game receives; User,
 * Sdk and Payment show what reached the SDK; UserCheckServer shows the token checks.
 */
package com.obdero.platform;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.obdero.game.mgg.GameActivity;
import com.obdero.platform.api.PlatformMgr;
import com.quicksdk.UserCheckServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The game's requests through PlatformMgr as GameActivity joins them; results read where the game and the SDK get them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformMgrTest {
	/**
	 * Left open with a trailing comma so each test appends its own fields and the closing brace;
	 * org.json accepts the single quotes.
	 */
	private static final String ROLE = "{'ServerId':'7','ServerName':'S7','UserName':'Ann','RoleId':'42','VipLv':'3',";

	private HttpServer checkServer;
	private ActivityController<GameActivity> game;

	@Before
	public void startGame() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the token check ends before the next step
		checkServer = UserCheckServer.start();
		game = Robolectric.buildActivity(GameActivity.class).setup(); // which asks for Login
	}

	@After
	public void stopCheckServer() {
		// The check server holds the fixed http.proxyPort, so it must be freed before the next
		// test binds it.
		checkServer.stop(0);
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * The newest AlertDialog is the SDK's login dialog, whose view is the account EditText; idling
	 * afterwards runs what the click posted.
	 */
	private static void answerLogin(String account, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Port 0 picks a free port. body.length() serves as the byte count, which holds only for ASCII
	 * bodies like the ones used here.
	 */
	private static HttpServer serve(int port, int status, String body, List<String> asked) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			asked.add(exchange.getRequestURI().toString());
			exchange.sendResponseHeaders(status, body.length());
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body.getBytes());
			}
		});
		server.start();
		return server;
	}

	@Test
	public void everyLifecycleCallReachesTheSdk() {
		// setup() in startGame already ran create, start and resume, so the Sdk log holds those
		// three before these four calls.
		game.pause().resume().stop().destroy();
		assertEquals(asList("setIsLandScape:true"), logs("QuickSDK"));
		assertEquals(asList("init:YOUR_PRODUCT_CODE,YOUR_PRODUCT_KEY", "onCreate", "onStart", "onResume", "onPause",
				"onResume", "onStop", "onDestroy"), logs("Sdk"));
	}

	@Test
	public void loginSendsTheCheckedUid_andAgainAtOnceWhenLoggedIn() {
		answerLogin("alice", BUTTON_POSITIVE);
		// Index 0 is the server's listening line from start(); index 1 answers the token check
		// this login set off.
		assertTrue(logs("UserCheckServer").get(1).endsWith("{\"code\":1}"));
		// A second Login while logged in is expected to resend the uid at once, without a second
		// dialog.
		PlatformMgr.callPlatform("Login", "");
		assertEquals(asList("doLoginResult:1alice", "doLoginResult:1alice"), logs("SdkJava"));
		assertEquals(asList("login"), logs("User"));
	}

	@Test
	public void loginLeftEmptyOrCancelledSendsNothing() {
		// An empty account fails, and the second Login opens a fresh dialog, which is then
		// cancelled; neither may reach the game.
		answerLogin("", BUTTON_POSITIVE);
		PlatformMgr.callPlatform("Login", "");
		answerLogin("bob", BUTTON_NEGATIVE);
		assertEquals(emptyList(), logs("SdkJava"));
	}

	@Test
	public void emptyOrMissingUidShowsToastAndSendsNothing() {
		PlatformMgr.callLoginResult("");
		PlatformMgr.callNative("LoginResult", "");
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("登录Uid无效,请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(emptyList(), logs("SdkJava"));
	}

	@Test
	public void failedTokenCheckLogsOutAndAsksAgain() throws Exception {
		checkServer.stop(0);
		List<String> asked = new ArrayList<>();
		// Integer.getInteger gives null without an http.proxyPort system property, and unboxing
		// that throws, so the property must be set.
		checkServer = serve(Integer.getInteger("http.proxyPort"), 200, "{\"code\":0}", asked);
		answerLogin("alice", BUTTON_POSITIVE);
		// The token is 36 hex digits and dashes, the text form of the UUID the SDK's login issued.
		assertTrue(asked.get(0), asked.get(0).matches(
				"http://[^/]+/v2/checkUserInfo\\?token=[-0-9a-f]{36}&uid=alice&product_code=YOUR_PRODUCT_CODE"));
		// The uid reaches the game before the check fails; the failure then logs the game out and
		// opens the dialog again.
		assertEquals(asList("doLoginResult:1alice", "doLogout"), logs("SdkJava"));
		assertEquals(asList("login", "login"), logs("User"));
	}

	@Test
	public void utilGetGivesTheBodyOfA200AndNullOtherwise() throws Exception {
		HttpServer ok = serve(0, 200, "{\"code\":\n1}", new ArrayList<>());
		HttpServer broken = serve(0, 500, "{}", new ArrayList<>());
		assertEquals("{\"code\":1}", Util.get("http://127.0.0.1:" + ok.getAddress().getPort()));
		assertNull(Util.get("http://127.0.0.1:" + broken.getAddress().getPort()));
		ok.stop(0);
		broken.stop(0);
	}

	@Test
	public void logoutLogsOutOfTheSdkAndTheNextLoginAsksAgain() {
		answerLogin("alice", BUTTON_POSITIVE);
		PlatformMgr.callPlatform("Logout", "");
		PlatformMgr.callPlatform("Login", "");
		assertEquals(asList("login", "logout", "login"), logs("User"));
	}

	@Test
	public void switchAccountLogsOutAndTheGameLogsInAgain() {
		answerLogin("alice", BUTTON_POSITIVE);
		// Switching logs out of the SDK but sends no doLogout to the game; the game's next Login
		// opens the dialog again.
		PlatformMgr.callPlatform("SwitchAccount", "");
		PlatformMgr.callPlatform("Login", "");
		answerLogin("bob", BUTTON_POSITIVE);
		assertEquals(asList("doLoginResult:1alice", "doLoginResult:1bob"), logs("SdkJava"));
		assertEquals(asList("login", "logout", "login"), logs("User"));
	}

	@Test
	public void buySplitsGoodsNameIntoNameAndCount_andIsAnsweredUnpaid() {
		// Each case gives the GoodsName sent, the count expected and the name expected. A number
		// on either side of the name becomes the count, and no number means 1.
		String[][] cases = { { "500金币", "500", "金币" }, { "金币500", "500", "金币" }, { "月卡", "1", "月卡" } };
		for (String[] goods : cases) {
			PlatformMgr.callPlatform("Buy", ROLE + "'PayDescription':'d1','GoodsName':'" + goods[0]
					+ "','FloatPrice':'6.5','GoodsId':'g1'}");
			List<String> pays = logs("Payment");
			String pay = pays.get(pays.size() - 1);
			// OrderInfo prints its fields in key order and GameRoleInfo in the order they were
			// set. cpOrderID is PayDescription, a dash and digits, and with no RoleLv in ROLE the
			// level is 1.
			assertTrue(pay, pay.matches("pay:\\{amount=6.5, count=" + goods[1] + ", cpOrderID=d1-\\d+, extrasParams=d1, "
					+ "goodsID=g1, goodsName=" + goods[2] + "\\} role:\\{serverID=7, serverName=S7, gameRoleName=Ann, "
					+ "gameRoleID=42, gameUserLevel=1, vipLevel=3,.*"));
		}
		// The stub Payment fails every order, and a failed payment sends nothing to the game.
		assertEquals(emptyList(), logs("SdkJava"));
	}

	@Test
	public void exitReturnsOneThenTheSdkExitsAndTellsTheGame() {
		// 1 means the SDK shows its own exit dialog; the SDK's exit success reaches the game as
		// doExitGame.
		assertEquals("1", PlatformMgr.callPlatform("Exit", ""));
		assertTrue(logs("Sdk").contains("exit"));
		assertEquals(asList("doExitGame"), logs("SdkJava"));
	}

	@Test
	public void roleReportsReachTheSdk_butNotALoginNamedAfterItsRoleId() {
		String role = ROLE + "'RoleLv':'5','CreateTime':'1700000000'}";
		PlatformMgr.callPlatform("ReportLogin", "{'UserName':'42','RoleId':'42'}");
		PlatformMgr.callPlatform("ReportLogin", role);
		// A created role gives two reports, true then false, so three forwarded calls give four
		// setGameRoleInfo lines.
		PlatformMgr.callPlatform("ReportCreateRole", role);
		// Only RoleLv holds '5' here, and only gameUserLevel=5 contains =5, so just the level
		// changes.
		PlatformMgr.callPlatform("ReportLevelUp", role.replace("'5'", "'6'"));
		String sent = " {serverID=7, serverName=S7, gameRoleName=Ann, gameRoleID=42, gameUserLevel=5, vipLevel=3, "
				+ "gameBalance=, partyName=, roleCreateTime=1700000000, partyId=1, gameRoleGender=无, gameRolePower=0, "
				+ "professionId=0, profession=, friendlist=}";
		assertEquals(asList("login", "setGameRoleInfo:false" + sent, "setGameRoleInfo:true" + sent,
				"setGameRoleInfo:false" + sent, "setGameRoleInfo:false" + sent.replace("=5", "=6")), logs("User"));
	}

	@Test
	public void callNativeSendsShareSuccess_andRelaysAnyOtherActionToTheGame() {
		PlatformMgr.callNative("ShareSuccess", "");
		PlatformMgr.callNative("Chat", "{'Text':'hi'}");
		assertEquals(asList("shareComplete", "gameCall:Chat {'Text':'hi'}"), logs("SdkJava"));
	}

	@Test
	public void userCenterReachesQuick_whileAnActionWithoutHandlerReachesOnCall() {
		assertEquals("", PlatformMgr.callPlatform("UserCenter", ""));
		// No onCallShare handler is expected, so PlatformMgr.call falls back to Module.onCall,
		// which logs onCall:Share.
		PlatformMgr.callPlatform("Share", "");
		assertEquals(asList("onCall:Share"), logs("Module"));
		assertEquals(asList("login"), logs("User"));
	}
}
