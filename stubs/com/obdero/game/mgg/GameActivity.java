// Stand-in for the game's main activity (the game is the host program): it drives PlatformMgr as the game does.
package com.obdero.game.mgg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obdero.platform.api.PlatformMgr;

public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("GameActivity", "onCreate");
		PlatformMgr.getInstance().init(this);
		PlatformMgr.getInstance().onCreate(savedInstanceState);
		PlatformMgr.callPlatform("Login", "");
	}

	@Override
	protected void onStart() {
		super.onStart();
		PlatformMgr.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatformMgr.getInstance().onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformMgr.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformMgr.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformMgr.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlatformMgr.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatformMgr.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PlatformMgr.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
