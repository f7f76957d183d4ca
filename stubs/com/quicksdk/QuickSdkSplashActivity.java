// Stand-in for the game SDK's splash screen: a plain full-screen view in the given colour, then onSplashStop().
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {
	static final long SPLASH_MILLIS = 2000;

	public abstract void onSplashStop();

	public abstract int getBackgroundColor();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setBackgroundColor(getBackgroundColor());
		setContentView(view);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d("QuickSdkSplashActivity", "splash stop");
				onSplashStop();
			}
		}, SPLASH_MILLIS);
	}
}
