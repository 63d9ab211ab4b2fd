// Stand-in for the analytics SDK com.umeng.commonsdk: set-up calls are only logged.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init, device type " + deviceType);
    }

    public static void setProcessEvent(boolean enable) {
        Log.d("UMConfigure", "process event " + enable);
    }
}
