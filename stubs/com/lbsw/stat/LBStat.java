// Stand-in for the stats SDK com.lbsw.stat: set-up is only logged.
package com.lbsw.stat;

import android.content.Context;
import android.util.Log;

public class LBStat {

    public static void init(Context context, String appId, String appKey, String channel, String host) {
        Log.d("LBStat", "init " + appId + ", channel " + channel);
    }
}
