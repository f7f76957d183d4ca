/*
 * Gives every module empty lifecycle hooks, so a subclass overrides only those it needs.
 * PlatformMgr.init calls init on each module first, so mActivity is set before any hook runs.
 */
package com.obdero.platform.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * 平台模块的基类：保存游戏的Activity，接收其生命周期，处理没有专门方法的请求。
 */
public class Module {
	protected Activity mActivity;

	public void init(Activity activity) {
		mActivity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Reached from PlatformMgr.call only when the module has no public onCall<Action>(Request)
	 * method.
	 */
	public String onCall(Request req) {
		Log.d("Module", "onCall:" + req.getAction());
		return "";
	}
}
