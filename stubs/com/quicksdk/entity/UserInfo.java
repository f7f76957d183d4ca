// Stand-in for the game SDK's logged-in user: uid and token.
package com.quicksdk.entity;

public class UserInfo {
	private final String uid;
	private final String token;

	public UserInfo(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	public String getUID() {
		return uid;
	}

	public String getToken() {
		return token;
	}
}
