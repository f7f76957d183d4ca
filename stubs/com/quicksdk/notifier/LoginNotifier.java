// Stand-in for the game SDK's login callback.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo info);

	void onFailed(String message, String trace);

	void onCancel();
}
