// Stand-in for the game SDK's Application base class.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
