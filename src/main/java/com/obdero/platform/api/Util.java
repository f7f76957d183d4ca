/*
 * Posts the toast to the activity's UI thread, so callers on any thread can use it; it returns
 * before the toast shows.
 */
package com.obdero.platform.api;

import android.app.Activity;
import android.widget.Toast;

public class Util {
	public static void showToast(final Activity activity, final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
