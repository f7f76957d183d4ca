/*
 * PlatformMgr.callPlatform casts the platform module to Pay for every "Buy" action.
 */
package com.obdero.platform.api;

/**
 * 支付模块。
 */
public interface Pay {
	void onBuy(Request req);
}
