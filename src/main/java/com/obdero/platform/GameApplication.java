/*
 * Application class that runs only QuickSDK's own application startup.
 */
package com.obdero.platform;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
