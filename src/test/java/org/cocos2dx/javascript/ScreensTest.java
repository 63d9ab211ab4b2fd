/*
 * Drives three flows end to end under Robolectric: withdrawal from the "my" tab into
 * OrdderActivity, redemption on the "buy" tab into ExChangeActivity, and the wallet notification
 * that reopens the app through AppActivity. Each test seeds PigApplication's static counters
 * before clicking, then checks both the statics and their SPUtils copies, since the screens read
 * and write that shared state. An intent captured from the launching activity is handed to
 * Robolectric.buildActivity to run the next screen with its extras.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.freestyle.thug.R;

import java.util.Calendar;
import java.util.TimeZone;

import org.cocos2dx.javascript.activity.AppActivity;
import org.cocos2dx.javascript.newactivity.ExChangeActivity;
import org.cocos2dx.javascript.newactivity.MainActivity;
import org.cocos2dx.javascript.newactivity.OrdderActivity;
import org.cocos2dx.javascript.utils.SPUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestBase {

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * under root has it.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawalChecksSignInsAndBalanceThenTheOrderPays() {
        MainActivity activity = startMain();
        // Four sign-ins and a wallet of 30: the first option fails the sign-in check, and the
        // third passes it but fails the balance check.
        PigApplication.signTimes = 4;
        PigApplication.muWallet = 30;
        MainActivity.skipToFour();
        idle();
        View my = activity.getSupportFragmentManager().findFragmentByTag("my").getView();

        click(my.findViewById(R.id.chose_one_iv));
        click(my.findViewById(R.id.goto_txbtn_tv));
        assertEquals("签到任务未达成", ShadowToast.getTextOfLatestToast());
        click(my.findViewById(R.id.chose_three_iv));
        click(my.findViewById(R.id.goto_txbtn_tv));
        assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fifth sign-in lets the first option through; the zfb choice is the one that arrives as
        // txType 1.
        PigApplication.signTimes = 5;
        click(my.findViewById(R.id.chose_zfb_iv));
        click(my.findViewById(R.id.chose_one_iv));
        click(my.findViewById(R.id.goto_txbtn_tv));
        Intent intent = nextStarted(activity);
        assertEquals(OrdderActivity.class.getName(), intent.getComponent().getClassName());
        // The order screen receives the first option's amount, 5, as a double extra.
        assertEquals(5, intent.getDoubleExtra("price", 0), 0);
        assertEquals(1, intent.getIntExtra("txType", -1));

        Activity order = Robolectric.buildActivity(OrdderActivity.class, intent).setup().get();
        View root = order.getWindow().getDecorView();
        assertEquals("提现金额：5.00元", text(root, R.id.price_tv));
        assertEquals("提现到支付宝", text(root, R.id.type_tv));
        click(order.findViewById(R.id.confirm_tv));
        // Confirming deducts the price, 30 − 5 = 25, in memory and in the "muWallet" preference,
        // which holds a string and is therefore parsed.
        assertEquals(25, PigApplication.muWallet, 1e-9);
        assertEquals(25, Double.parseDouble((String) SPUtils.get(PigApplication.instance, "muWallet", "0.00")), 1e-9);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
    }

    @Test
    public void redemptionEarnsTicketsAndExchangeTakesThemAndOneFromStock() {
        // local hour 10: the 8:00 page is open
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // floorMod keeps the offset in 0..23, and values above 12 are moved below zero. For
        // example, at UTC hour 20 the offset is 14, which becomes −10, giving "GMT-10:00", and 20
        // − 10 = 10.
        int offset = Math.floorMod(10 - utc, 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
        MainActivity activity = startMain();
        MainActivity.skipToThree();
        idle();
        View buy = activity.getSupportFragmentManager().findFragmentByTag("buy").getView();
        assertEquals(0, ((ViewPager) buy.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = buy.findViewById(R.id.recycler_view_1);
        View row = list.getChildAt(0);
        // Non-digits are stripped so that only the stock number is left from the row's label.
        int stock = Integer.parseInt(text(row, R.id.tv_kucun).replaceAll("\\D", ""));
        int count = PigApplication.mWareList1.get(0).getCount();
        // allTimes starts two below the item's count, for example 3 for a count of 5. One video
        // leaves it one short with the exchange button hidden; a second reaches the count and
        // shows the button.
        PigApplication.allTimes = count - 2;

        click(row.findViewById(R.id.tv_qty));
        playVideo();
        View panel = topOverlay();
        // The first video, started from the row's qty button, opens the panel and adds one ticket
        // in memory and under "all_time".
        assertEquals(count - 1, PigApplication.allTimes);
        assertEquals(count - 1, SPUtils.get(PigApplication.instance, "all_time", 0));
        assertEquals(String.valueOf(count - 1), text(panel, R.id.stock_tv));
        assertEquals("/" + count + "）", text(panel, R.id.all_stock_tv));
        assertEquals("库存剩余" + stock + "件", text(panel, R.id.tv_kucun));
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.goto_exchange_tv).getVisibility());

        click(panel.findViewById(R.id.goto_seev_tv));
        playVideo();
        // The second video must refresh the open panel rather than stack a new one.
        assertSame(panel, topOverlay());
        assertEquals(count, PigApplication.allTimes);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.goto_exchange_tv).getVisibility());

        click(panel.findViewById(R.id.goto_exchange_tv));
        Intent intent = nextStarted(activity);
        assertEquals(ExChangeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PigApplication.mWareList1.get(0).getPicUrl(), intent.getStringExtra("picUrl"));
        Activity exchange = Robolectric.buildActivity(ExChangeActivity.class, intent).setup().get();
        click(exchange.findViewById(R.id.confirm_tv));
        // The exchange takes every ticket, so both copies fall to 0, and the panel's stock label
        // drops by one item.
        assertEquals(0, PigApplication.allTimes);
        assertEquals(0, SPUtils.get(PigApplication.instance, "all_time", -1));
        assertEquals("库存剩余" + (stock - 1) + "件", text(panel, R.id.tv_kucun));
        assertTrue(exchange.isFinishing());

        click(panel.findViewById(R.id.close_view_iv));
        // Closing the panel detaches it from its parent.
        assertNull(panel.getParent());
    }

    @Test
    public void walletNotificationOpensAppActivityWhichBringsBackTheHomeScreen() {
        startMain();
        NotificationManager manager = (NotificationManager) PigApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // startMain posts the wallet notification under id 0; its content intent targets
        // AppActivity with notify=1.
        PendingIntent tap = shadowOf(manager).getNotification(0).contentIntent;
        Intent intent = shadowOf(tap).getSavedIntent();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("notify", 0));

        // Started with that intent, AppActivity launches MainActivity and finishes itself.
        Activity app = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        assertTrue(app.isFinishing());
    }
}
