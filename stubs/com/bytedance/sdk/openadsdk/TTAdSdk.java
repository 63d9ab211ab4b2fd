// Stand-in for the ad SDK com.bytedance.sdk.openadsdk: entry point that keeps one ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    private static final TTAdManager sManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        Log.d("TTAdSdk", "stand-in init, appId " + config.appId);
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
