// Stand-in for the game SDK's sign-in: a plain account dialog that issues a token per login.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class User {
	private static final String TAG = "User";
	private static final User sInstance = new User();

	/** uid -> the token that its last login issued; UserCheckServer checks against it. */
	static final Map<String, String> tokens = new ConcurrentHashMap<>();

	public static User getInstance() {
		return sInstance;
	}

	public void login(Activity activity) {
		Log.d(TAG, "login");
		final EditText account = new EditText(activity);
		account.setHint("account");
		new AlertDialog.Builder(activity).setTitle("Login").setView(account).setCancelable(false)
				.setPositiveButton("Login", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String uid = account.getText().toString().trim();
						if (uid.isEmpty()) {
							QuickSDK.getInstance().loginNotifier.onFailed("empty account", "");
							return;
						}
						String token = UUID.randomUUID().toString();
						tokens.put(uid, token);
						QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, token));
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						QuickSDK.getInstance().loginNotifier.onCancel();
					}
				}).show();
	}

	public void logout(Activity activity) {
		Log.d(TAG, "logout");
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
		Log.d(TAG, "setGameRoleInfo:" + createRole + " " + roleInfo);
	}
}
