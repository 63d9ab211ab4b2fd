/*
 * Checks a cold start: saved wallet and ticket counts are read back, the channel's ad code is
 * chosen, four tabs appear with the video tab selected, the new-user overlay shows, and a
 * notification displays the wallet. A recreate, as on rotation, must still leave exactly four tab
 * fragments, and switching tabs must still work on the new activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.freestyle.thug.R;

import org.cocos2dx.javascript.newactivity.MainActivity;
import org.cocos2dx.javascript.toutiao.AdManager;
import org.cocos2dx.javascript.utils.SPUtils;
import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startRestoresTheWalletAndOpensTheVideoTab() {
        Context app = PigApplication.instance;
        // Preferences are seeded before the restart so that start-up reads them back.
        SPUtils.put(app, "muWallet", 12.5);
        SPUtils.put(app, "all_time", 3);
        restartApp();
        MainActivity activity = startMain();

        assertEquals(12.5, PigApplication.muWallet, 0);
        assertEquals(3, PigApplication.allTimes);
        // the manifest's channel 3104 picks its own ad codes
        assertEquals("943998326", AdManager.RewardVideoCode);

        TabLayout tabs = activity.findViewById(R.id.tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.foot_tv);
        TextView second = tabs.getTabAt(1).getCustomView().findViewById(R.id.foot_tv);
        // The selected tab's label uses the accent color and the others use grey.
        assertEquals(0xfffd7237, first.getCurrentTextColor());
        assertEquals(0xff808080, second.getCurrentTextColor());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("video").isVisible());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("task").isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kaip_relay).getVisibility());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        // The notification's RemoteViews are inflated into a frame so its label can be read; 12.5
        // shows with two decimals.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("12.50", ((TextView) shown.findViewById(R.id.step1_tv)).getText().toString());

        // a rotation: the restored tab fragments give way to the four new ones
        main.recreate();
        idle();
        // Exactly four children prove the restored fragments did not stack with the new ones.
        assertEquals(4, ((ViewGroup) main.get().findViewById(R.id.frame)).getChildCount());
        MainActivity.skipToTwo();
        idle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("task").isVisible());
        assertFalse(main.get().getSupportFragmentManager().findFragmentByTag("video").isVisible());
    }
}
