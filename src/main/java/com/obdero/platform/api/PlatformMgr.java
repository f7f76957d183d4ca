/*
 * One shared instance passes each activity lifecycle call to its modules, in array order, and
 * routes string calls both ways. callPlatform sends the fixed account and payment actions to the
 * platform module's User and Pay methods. Every other action, and every callNative action, goes
 * through call. call looks for a public onCall<Action>(Request) method by reflection and otherwise
 * falls back to Module.onCall.
 */
package com.obdero.platform.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obdero.platform.Native;
import com.obdero.platform.Quick;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * 游戏与平台之间的入口：游戏的Activity驱动它，游戏的请求经callPlatform到达SDK模块，
 * 平台的结果经callNative到达游戏。
 */
public class PlatformMgr {
	/**
	 * The static callPlatform and callNative read this instance's fields, so init must have run
	 * before them.
	 */
	private static final PlatformMgr sInstance = new PlatformMgr();

	private Module mPlatform; // SDK模块：账号和支付
	private Module mNative; // 把结果交给游戏
	private Module[] mModules;

	public static PlatformMgr getInstance() {
		return sInstance;
	}

	/**
	 * Each call builds new modules. The array order, platform then native, is the order in which
	 * every lifecycle call reaches them.
	 */
	public void init(Activity activity) {
		mPlatform = new Quick();
		mNative = new Native();
		mModules = new Module[] { mPlatform, mNative };
		for (Module module : mModules) {
			module.init(activity);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		for (Module module : mModules) {
			module.onCreate(savedInstanceState);
		}
	}

	public void onStart() {
		for (Module module : mModules) {
			module.onStart();
		}
	}

	public void onRestart() {
		for (Module module : mModules) {
			module.onRestart();
		}
	}

	public void onPause() {
		for (Module module : mModules) {
			module.onPause();
		}
	}

	public void onResume() {
		for (Module module : mModules) {
			module.onResume();
		}
	}

	public void onStop() {
		for (Module module : mModules) {
			module.onStop();
		}
	}

	public void onDestroy() {
		for (Module module : mModules) {
			module.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		for (Module module : mModules) {
			module.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (Module module : mModules) {
			module.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** 游戏的请求。 */
	public static String callPlatform(String action, String params) {
		// Parsed before the switch, so malformed params throw even for actions that ignore them.
		Request req = new Request(action, params);
		Module platform = sInstance.mPlatform;
		// Cast for every action, so the platform module must implement User even for actions that
		// fall to default.
		User user = (User) platform;
		switch (action) {
		case "Login":
			user.onLogin();
			return "";
		case "Logout":
			user.onLogout();
			return "";
		case "SwitchAccount":
			user.onSwitchAccount();
			return "";
		case "UserCenter":
			user.onUserCenter();
			return "";
		case "Exit":
			return String.valueOf(user.onExit());
		case "Buy":
			((Pay) platform).onBuy(req);
			return "";
		default:
			// For example, "ReportLogin" goes to a public onCallReportLogin(Request) on the
			// platform module.
			return call(platform, req);
		}
	}

	/** 平台告诉游戏的结果。 */
	public static String callNative(String action, String params) {
		return call(sInstance.mNative, new Request(action, params));
	}

	public static void callLoginResult(String uid) {
		// quote escapes the uid, so a"b gives {"Uid":"a\"b"} and the Request parses.
		callNative("LoginResult", "{\"Uid\":" + JSONObject.quote(uid) + "}");
	}

	public static void callLogoutResult() {
		callNative("LogoutResult", "");
	}

	public static void callExitResult() {
		callNative("ExitResult", "");
	}

	/** 交给模块的onCall+动作名方法，没有时交给onCall。 */
	private static String call(Module module, Request req) {
		Method handler;
		try {
			handler = module.getClass().getMethod("onCall" + req.getAction(), Request.class);
		} catch (NoSuchMethodException e) {
			return module.onCall(req);
		}
		try {
			// The handler must return a String or null. Exceptions it throws arrive wrapped in
			// InvocationTargetException and leave here as a RuntimeException.
			return (String) handler.invoke(module, req);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
