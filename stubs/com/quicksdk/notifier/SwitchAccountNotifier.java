// Stand-in for the game SDK's switch-account callback.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo info);

	void onFailed(String message, String trace);

	void onCancel();
}
