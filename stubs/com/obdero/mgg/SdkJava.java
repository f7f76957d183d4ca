// Stand-in for the game's bridge (the game is the host program): it logs what the game receives.
package com.obdero.mgg;

import android.util.Log;

public class SdkJava {
	private static final String TAG = "SdkJava";

	public static void doLoginResult(String uid) {
		Log.d(TAG, "doLoginResult:" + uid);
	}

	public static void doLogout() {
		Log.d(TAG, "doLogout");
	}

	public static void doExitGame() {
		Log.d(TAG, "doExitGame");
	}

	public static void shareComplete() {
		Log.d(TAG, "shareComplete");
	}

	public static void gameCall(String action, String params) {
		Log.d(TAG, "gameCall:" + action + " " + params);
	}
}
