// Stand-in for the analytics SDK com.umeng.analytics: page events are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    /**
     * Umeng's enum also has MANUAL and LEGACY_AUTO; this stub declares only two.
     */
    public enum PageMode {
        AUTO,
        LEGACY_MANUAL
    }

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context.getClass().getSimpleName());
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d("MobclickAgent", "page collection mode " + mode);
    }
}
