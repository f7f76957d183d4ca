/*
 * Shows the QuickSDK splash screen on a white background, then opens the game's main activity by
 * class name.
 */
package com.obdero.platform;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

	/**
	 * 开屏结束后启动游戏主界面。
	 */
	@Override
	public void onSplashStop() {
		String mainAct = "com.obdero.game.mgg.GameActivity";
		Class<?> cls = null;
		try {
			// The game activity is looked up by name at run time, so this class compiles without
			// referring to it directly.
			cls = Class.forName(mainAct);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(SplashActivity.this, cls);
		startActivity(intent);
		// Finishing the splash takes it off the back stack, so Back from the game does not return
		// here.
		SplashActivity.this.finish();
	}

	/**
	 * 设置SDK开屏页面的背景颜色。
	 */
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}
}
