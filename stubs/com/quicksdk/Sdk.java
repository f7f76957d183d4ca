// Stand-in for the game SDK's entry point: init reports to the InitNotifier, lifecycle calls are logged.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
	private static final String TAG = "Sdk";
	private static final Sdk sInstance = new Sdk();

	public static Sdk getInstance() {
		return sInstance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		Log.d(TAG, "init:" + productCode + "," + productKey);
		if (productCode.isEmpty() || productKey.isEmpty()) {
			QuickSDK.getInstance().initNotifier.onFailed("product code or key missing", "");
		} else {
			QuickSDK.getInstance().initNotifier.onSuccess();
		}
	}

	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult:" + requestCode + "," + resultCode);
	}

	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}
