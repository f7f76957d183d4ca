/*
 * Receives platform results and game calls as Request objects and passes each one on to SdkJava.
 * Login, logout, exit and share results each map to a single SdkJava call. Any other action goes
 * through onCall with its action name and raw parameter string. Every handler returns an empty
 * string.
 */
package com.obdero.platform;

import android.app.Activity;
import android.util.Log;

import com.obdero.mgg.SdkJava;

public class Native extends com.obdero.platform.api.Module {
	private static final String TAG = "NativeMock";

	@Override
	public void init(Activity activity) {
		mActivity = activity;
	}

	public String onCallLoginResult(com.obdero.platform.api.Request req) {
		Log.d(TAG, "onCallLoginResult:" + req.get("Uid"));

		String uid = req.get("Uid");
		// A null or empty Uid is not passed to the game; the player sees a toast asking them to
		// retry instead.
		if (uid != null && uid.length() > 0) {
			SdkJava.doLoginResult(uid);
		} else {
			com.obdero.platform.api.Util.showToast(mActivity, "登录Uid无效,请稍后重试");
		}
		return "";
	}

	public String onCallLogoutResult(com.obdero.platform.api.Request req) {
		Log.d(TAG, "onCallLogoutResult");
		SdkJava.doLogout();
		return "";
	}

	public String onCallExitResult(com.obdero.platform.api.Request req) {
		Log.d(TAG, "onCallExitResult");
		SdkJava.doExitGame();
		return "";
	}

	public String onCallShareSuccess(com.obdero.platform.api.Request req) {
		Log.d(TAG, "onCallShareSuccess");
		SdkJava.shareComplete();
		return "";
	}

	@Override
	public String onCall(com.obdero.platform.api.Request req) {
		Log.d(TAG, "onCall:" + req.getAction());

		String action = req.getAction();
		String params = req.getParamsStr();

		SdkJava.gameCall(action, params);
		return "";
	}

}
