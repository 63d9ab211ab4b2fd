/*
 * Robolectric tests that drive the home screen through its tabs, its reward-video panels and the
 * splash shown on return. Each test waits for start-up through the base class, taps views, plays
 * videos with playVideo, and then checks several things: which fragment is visible, tab colours
 * and icons, the wallet in memory and in preferences, and which view is on top of the content
 * frame. Some tests set PigApplication.muWallet, viewType and todayTimes before startMain so the
 * screen starts from those values.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.freestyle.thug.R;

import java.text.DecimalFormat;
import java.time.Duration;

import org.cocos2dx.javascript.bean.TabDb;
import org.cocos2dx.javascript.newactivity.MainActivity;
import org.cocos2dx.javascript.utils.SPUtils;
import org.junit.Test;

public class AdJobsTest extends AppTestBase {
    /**
     * Fragment tags in tab order; assertTab looks up TAGS[i] for tab i, so the two orders must
     * match.
     */
    static final String[] TAGS = {"video", "task", "buy", "my"};

    /**
     * Checks that only the given tab is selected and has a visible fragment. The shown tab's label
     * must be 0xfffd7237 and the others 0xff808080. The shown tab's icon must come from the
     * highlighted array and the others from the normal one, compared through the resource id
     * Robolectric records for each drawable.
     */
    private void assertTab(TabLayout tabs, int shown) {
        assertEquals(shown, tabs.getSelectedTabPosition());
        for (int i = 0; i < 4; i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            ImageView img = custom.findViewById(R.id.foot_iv);
            int color = ((TextView) custom.findViewById(R.id.foot_tv)).getCurrentTextColor();
            assertEquals(i == shown, main.get().getSupportFragmentManager().findFragmentByTag(TAGS[i]).isVisible());
            assertEquals(i == shown ? 0xfffd7237 : 0xff808080, color);
            int image = (i == shown ? TabDb.getTabsImgLight() : TabDb.getTabsImg())[i];
            assertEquals(image, shadowOf(img.getDrawable()).getCreatedFromResId());
        }
    }

    private void tapTab(TabLayout tabs, int i) {
        // The custom view's parent is the tab's own view, and that is the view clicked.
        click((View) tabs.getTabAt(i).getCustomView().getParent());
    }

    /**
     * The interaction panel is recognised by its close_inter_view button; any other top overlay
     * counts as not shown.
     */
    private boolean interactionShown() {
        View top = topOverlay();
        return top != null && top.findViewById(R.id.close_inter_view) != null;
    }

    /**
     * The interaction panel appears only on some switches, so the tabs are cycled (3, 0, 1, …) up
     * to 100 times. The assertion after the loop fails if it never appears. fl_ad must then hold
     * exactly one child, the preloaded ad view.
     */
    private void switchUntilInteraction(TabLayout tabs) {
        for (int n = 0; n < 100 && !interactionShown(); n++) {
            tapTab(tabs, (tabs.getSelectedTabPosition() + 1) % 4);
        }
        assertTrue(interactionShown());
        assertEquals(1, ((ViewGroup) topOverlay().findViewById(R.id.fl_ad)).getChildCount());
    }

    @Test
    public void tabsShowTheirFragmentAndSometimesTheInteractionAd() {
        TabLayout tabs = startMain().findViewById(R.id.tab);
        // The order 1, 2, 3, 0 visits every tab, and each tap moves away from the current one, so
        // each tap is a real switch.
        for (int i : new int[]{1, 2, 3, 0}) {
            tapTab(tabs, i);
            assertTab(tabs, i);
        }
        // After skipToFour and a looper run, the fourth tab (index 3) must be the selected one.
        MainActivity.skipToFour();
        idle();
        assertTab(tabs, 3);

        switchUntilInteraction(tabs);
        // Closing must remove the panel, and a second round must show it again. This proves
        // closing releases the lock that openInterView sets.
        click(topOverlay().findViewById(R.id.close_inter_view));
        assertNull(topOverlay());
        switchUntilInteraction(tabs);
    }

    /**
     * Taps the button, found on the top overlay first, and plays the video. It asserts the reward
     * lies in [0.1, 0.4] within 1e-9 and that the saved "muWallet" text matches memory. The panel
     * must show the reward title and amount; for example, 2.00 before and 2.27 after gives got
     * 0.27 and "+0.27元". Returns the reward.
     */
    private double watch(int button) {
        double before = PigApplication.muWallet;
        click(topOrMain(button));
        playVideo();
        double got = PigApplication.muWallet - before;
        assertTrue(got >= 0.1 - 1e-9 && got <= 0.4 + 1e-9);
        // Read with a String default because the wallet is saved as text.
        assertEquals(PigApplication.muWallet, Double.valueOf((String) SPUtils.get(PigApplication.instance, "muWallet", "0.00")), 1e-9);
        View panel = topOverlay();
        assertEquals("完成视频广告奖励任务", ((TextView) panel.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("+" + new DecimalFormat("0.00").format(got) + "元", ((TextView) panel.findViewById(R.id.price_tv)).getText().toString());
        return got;
    }

    /**
     * Looks in the top overlay first, since the same id can also exist in the main layout, and
     * falls back to the main layout.
     */
    private View topOrMain(int id) {
        View top = topOverlay();
        View v = top == null ? null : top.findViewById(id);
        return v != null ? v : main.get().findViewById(id);
    }

    @Test
    public void newUserOverlayPlaysTypeTenAndCloses() {
        // Waiting first lets the start-up callbacks finish, so they do not overwrite the values
        // set next.
        awaitStart();
        PigApplication.muWallet = 2;
        PigApplication.viewType = 1;
        PigApplication.todayTimes = 0;
        startMain();
        View overlay = main.get().findViewById(R.id.kaip_relay);
        watch(R.id.see_video_iv);
        // Watching from the new-user overlay sets viewType back to 0 and leaves todayTimes at 0.
        assertEquals(0, PigApplication.viewType);
        assertEquals(0, PigApplication.todayTimes);

        // The overlay must hide both from its close icon and from a tap on itself; it is made
        // visible again between the two checks.
        click(main.get().findViewById(R.id.close_iv));
        assertEquals(View.GONE, overlay.getVisibility());
        overlay.setVisibility(View.VISIBLE);
        click(overlay);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void rewardPanelPlaysTypeEightOrSixAndDismisses() {
        awaitStart();
        PigApplication.muWallet = 2;
        PigApplication.todayTimes = 0;
        startMain();
        watch(R.id.see_video_iv);
        View panel = topOverlay();

        // A video started from the panel's own button reuses the same panel instead of stacking a
        // new one. todayTimes stays 0 while viewType is 0 and becomes 1 after viewType is set to
        // 1.
        watch(R.id.see_video_btn);
        assertSame(panel, topOverlay());
        assertEquals(0, PigApplication.todayTimes);

        PigApplication.viewType = 1;
        watch(R.id.see_video_btn);
        assertSame(panel, topOverlay());
        assertEquals(1, PigApplication.todayTimes);

        // Both delete_tv and dialog_close_iv take the panel off the content frame, leaving no
        // overlay.
        click(panel.findViewById(R.id.delete_tv));
        assertNull(topOverlay());
        watch(R.id.see_video_iv);
        click(panel.findViewById(R.id.dialog_close_iv));
        assertNull(topOverlay());
    }

    @Test
    public void splashCoversTheReturnUnlessFromAVideo() {
        // Pausing and resuming must lay a splash over the content that matches its size and leaves
        // after 3 seconds. A second splash must close on a tap. Returning from a reward video must
        // not add a splash.
        startMain();
        main.pause();
        main.resume();
        idle();
        View splash = topOverlay();
        // Checking for a non-zero width first keeps the size checks from passing with both sides
        // at zero before layout.
        assertTrue(splash.getWidth() > 0);
        assertEquals(content().getWidth(), splash.getWidth());
        assertEquals(content().getHeight(), splash.getHeight());
        // idleFor moves the main looper's clock forward 3 seconds and runs the tasks that fall
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(topOverlay());

        main.pause();
        main.resume();
        idle();
        click(topOverlay());
        assertNull(topOverlay());

        click(main.get().findViewById(R.id.see_video_iv));
        playVideo();
        // Exactly two children, the activity layout and the reward panel, means no splash was
        // added on the way back.
        assertEquals(2, content().getChildCount());
        assertNotNull(topOverlay().findViewById(R.id.see_video_btn));
    }
}
