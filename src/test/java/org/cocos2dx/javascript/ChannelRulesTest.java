/*
 * Checks that the channel written to the app's "UMENG_CHANNEL" metadata decides which ad block
 * codes TTAdManagerHolder.init stores in AdManager's static fields. Each initFor call edits the
 * Robolectric package info and then reruns init, so calls build on each other: a code one channel
 * sets stays in place until a later channel writes that field again.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.cocos2dx.javascript.toutiao.AdManager;
import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;
import org.junit.Test;

public class ChannelRulesTest extends AppTestBase {

    private static void initFor(String channel) {
        Context app = PigApplication.instance;
        // The metadata must be changed before init runs, because init reads the channel when it is
        // called.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
        TTAdManagerHolder.init(app);
    }

    private static String[] codes() {
        return new String[] {AdManager.APPID_AD, AdManager.NativeSplashCode, AdManager.NativeExpressBigGoldCode,
                AdManager.RewardVideoCode, AdManager.ChapinCode};
    }

    @Test
    public void channelPicksItsBlocksCodesAndOthersKeepTheirs() {
        try {
            initFor("3149");
            assertEquals("945123031", AdManager.ChapinCode);
            assertEquals("945123043", AdManager.RewardVideoCode);
            initFor("3136");
            assertEquals("887290299", AdManager.NativeSplashCode);
            assertEquals("943998161", AdManager.NativeExpressBigGoldCode);
            assertEquals("943998134", AdManager.RewardVideoCode);
            assertEquals("945123031", AdManager.ChapinCode);
            // This snapshot is taken under "3136" and serves as the baseline for the unlisted
            // channel below.
            String[] before = codes();
            initFor("4000");
            // "4000" matches no rule, so every code must still equal what "3136" left behind.
            assertArrayEquals(before, codes());
        } finally {
            // The finally block puts channel 3104 back and nulls ChapinCode, so later tests start
            // from that state even when an assertion above failed.
            initFor("3104");
            AdManager.ChapinCode = null;
        }
    }
}
