/*
 * Checks the home screen's wallet tab against static fields of PigApplication, which each test
 * sets and then brings on screen by starting the activity or by a pause and resume. The tab draws
 * five sign-day images from signTimes and prints muWallet with two decimals. Its button goes to
 * the task or video tab depending on isTodaySign, and a pause stores allTimes and todayTimes
 * through SPUtils.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.freestyle.thug.R;

import org.cocos2dx.javascript.newactivity.MainActivity;
import org.cocos2dx.javascript.utils.SPUtils;
import org.junit.Test;

public class WalletTest extends AppTestBase {
    /**
     * Day image views in order, so slot i is day i + 1.
     */
    static final int[] SIGNS = {R.id.sign_1, R.id.sign_2, R.id.sign_3, R.id.sign_4, R.id.sign_5};

    int image(int slot) {
        // Gives the resource id the slot's drawable was built from, read through its Robolectric
        // shadow.
        return shadowOf(((ImageView) main.get().findViewById(SIGNS[slot])).getDrawable()).getCreatedFromResId();
    }

    void assertShown(String tag) {
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag(tag).isVisible());
    }

    /** Pauses and resumes the home screen so the wallet tab refreshes from the statics. */
    void refresh() {
        main.pause();
        main.resume();
        idle();
    }

    @Test
    public void walletTabShowsSignDaysAndItsButtonOpensTaskOrVideoTab() {
        awaitStart();
        // Set before startMain so the first display already reads them.
        PigApplication.signTimes = 2;
        PigApplication.isTodaySign = false;
        PigApplication.muWallet = 3.5;
        startMain();
        MainActivity.skipToFour();
        idle();
        assertShown("my");
        // With signTimes 2 and no sign today, days 1 and 2 are done, day 3 is today, and days 4
        // and 5 are still ahead.
        int[] expected = {R.mipmap.succ_sing_1, R.mipmap.succ_sing_2, R.mipmap.today_sign_3, R.mipmap.end_sign_4, R.mipmap.end_sign_5};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], image(i));
        }
        assertEquals("3.50", ((TextView) main.get().findViewById(R.id.mywallet_tv)).getText().toString());
        TextView button = main.get().findViewById(R.id.sing_btn_tv);
        assertEquals(main.get().getString(R.string.my_tag_one), button.getText().toString());
        click(button);
        assertShown("task");

        PigApplication.isTodaySign = true;
        refresh();
        MainActivity.skipToFour();
        idle();
        assertEquals(main.get().getString(R.string.my_tag_two), button.getText().toString());
        click(button);
        assertShown("video");
    }

    @Test
    public void signImagesFollowEachSignCount() {
        // Rows hold the done, today and ahead images. Day 1 has no ahead image, and its 0 is never
        // compared, since day 1 is done or today for every count from 0 up.
        int[][] kinds = {
                {R.mipmap.succ_sing_1, R.mipmap.succ_sing_2, R.mipmap.succ_sing_3, R.mipmap.succ_sing_4, R.mipmap.succ_sing_5},
                {R.mipmap.today_sign_1, R.mipmap.today_sign_2, R.mipmap.today_sign_3, R.mipmap.today_sign_4, R.mipmap.today_sign_5},
                {0, R.mipmap.end_sign_2, R.mipmap.end_sign_3, R.mipmap.end_sign_4, R.mipmap.end_sign_5}};
        startMain();
        for (int count = 0; count <= 5; count++) {
            PigApplication.signTimes = count;
            refresh();
            for (int i = 0; i < 5; i++) {
                // For count 2, days 1 and 2 take kind 0, day 3 kind 1 and days 4 and 5 kind 2; at
                // count 5 every day is done.
                int kind = i < count ? 0 : i == count ? 1 : 2;
                assertEquals("count " + count + " day " + (i + 1), kinds[kind][i], image(i));
            }
        }
    }

    @Test
    public void pauseSavesTicketsAndTodaysVideoCount() {
        startMain();
        PigApplication.allTimes = 7;
        PigApplication.todayTimes = 4;
        main.pause();
        Context app = PigApplication.instance;
        assertEquals(7, SPUtils.get(app, "all_time", 0));
        // Today's count is keyed by dateStr, so each date keeps its own.
        assertEquals(4, SPUtils.get(app, "todayTimes" + PigApplication.dateStr, 0));
    }
}
