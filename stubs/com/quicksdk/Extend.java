// Stand-in for the game SDK's channel information.
package com.quicksdk;

public class Extend {
	private static final Extend sInstance = new Extend();

	public static Extend getInstance() {
		return sInstance;
	}

	/** This channel's number. */
	public int getChannelType() {
		// Always 1 here; QuickSDK returns the running channel's number.
		return 1;
	}
}
