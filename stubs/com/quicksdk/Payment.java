// Stand-in for the game SDK's billing: it logs the order and the role and answers unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment sInstance = new Payment();

	public static Payment getInstance() {
		return sInstance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		Log.d("Payment", "pay:" + order + " role:" + role);
		// Fails at once; QuickSDK opens the channel's payment flow instead.
		QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
	}
}
