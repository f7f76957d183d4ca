/*
 * callPlatform casts the platform module to User for every action and returns onExit's number as
 * text.
 */
package com.obdero.platform.api;

/**
 * 账号模块：登录、注销、切换账号、用户中心和退出。
 */
public interface User {
	void onLogin();

	void onLogout();

	void onSwitchAccount();

	void onUserCenter();

	/** 1：由SDK显示退出框；0：由游戏自己显示。 */
	int onExit();
}
