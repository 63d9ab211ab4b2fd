/*
 * Checks the task tab, a RecyclerView whose row 0 is the seven-day sign strip and whose other rows
 * are task buttons driven by PigApplication statics and per-day SPUtils flags keyed as name plus
 * dateStr. Tests seed these before startMain, open the tab and click rows, then check both memory
 * and the stored flags. Button states, capped counters and strip images are then reread after
 * notifyDataSetChanged, and a final part checks TaskAdapter.isSameData against local dates.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.freestyle.thug.R;

import java.util.Locale;
import java.util.TimeZone;

import org.cocos2dx.javascript.newactivity.MainActivity;
import org.cocos2dx.javascript.newactivity.buyadapter.TaskAdapter;
import org.cocos2dx.javascript.utils.SPUtils;
import org.junit.Test;

public class TaskTabTest extends AppTestBase {

    private RecyclerView openTasks() {
        MainActivity.skipToTwo();
        idle();
        // The task fragment's view is the list itself.
        RecyclerView list = (RecyclerView) main.get().getSupportFragmentManager().findFragmentByTag("task").getView();
        // tall enough for every row to be laid out
        list.getLayoutParams().height = 20000;
        // The new height only takes effect after a layout pass, which idle then runs.
        list.requestLayout();
        idle();
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A row that is not laid out has no holder, and this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView view(View parent, int id) {
        return parent.findViewById(id);
    }

    private static TextView button(RecyclerView list, int position) {
        return view(row(list, position), R.id.state_btn_tv);
    }

    private static String text(View parent, int id) {
        return view(parent, id).getText().toString();
    }

    @Test
    public void todaysSlotSignsWithVideoOneThenPlaysVideoSeven() {
        awaitStart();
        // With 2 sign-ins and none today, day_3 is today's slot; signing raises the count to 3 and
        // stores today's flag. The next slot, day_4, then only counts a video.
        PigApplication.signTimes = 2;
        PigApplication.isTodaySign = false;
        PigApplication.muWallet = 3.5;
        startMain();
        RecyclerView list = openTasks();
        assertEquals("3.50", text(row(list, 0), R.id.wallet_tv));
        assertEquals("2", text(row(list, 0), R.id.sign_times));

        click(row(list, 0).findViewById(R.id.day_3_img));
        playVideo();
        assertTrue(PigApplication.isTodaySign);
        assertEquals(3, PigApplication.signTimes);
        assertEquals(true, SPUtils.get(PigApplication.sAppContext, "isTodaySign" + PigApplication.dateStr, false));
        assertEquals(3, SPUtils.get(PigApplication.sAppContext, "signTimes", 0));
        assertEquals("3", text(row(list, 0), R.id.sign_times));

        int times = PigApplication.todayTimes;
        click(row(list, 0).findViewById(R.id.day_4_img));
        playVideo();
        assertEquals(times + 1, PigApplication.todayTimes);
        assertEquals(3, PigApplication.signTimes);
    }

    @Test
    public void taskRowsPlayTheirVideosAndPayOncePerDay() {
        // rewards are rounded through text, here with a comma as the decimal separator
        Locale.setDefault(Locale.GERMANY);
        awaitStart();
        PigApplication.todayTimes = 1;
        PigApplication.todaySignIsOver_task = false;
        PigApplication.muWallet = 1;
        // The row 6 flag is keyed by today, so the row shows done; the row 7 flag is keyed by
        // yesterday, so the row is still to do.
        SPUtils.put(PigApplication.sAppContext, "list_b6" + PigApplication.dateStr, true);
        SPUtils.put(PigApplication.sAppContext, "list_b7" + PigApplication.ye_dateStr, true);
        startMain();
        RecyclerView list = openTasks();
        assertEquals("已完成", button(list, 6).getText().toString());
        assertEquals("去完成", button(list, 7).getText().toString());

        double wallet = PigApplication.muWallet;
        // Row 1's video pays and marks the row done; a second click starts nothing.
        click(button(list, 1));
        playVideo();
        assertEquals("签到完成", text(topOverlay(), R.id.title_tv));
        assertTrue(PigApplication.muWallet > wallet);
        assertEquals("已完成", button(list, 1).getText().toString());
        click(button(list, 1));
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        click(button(list, 3));
        // Row 3 stores its flag on click, before the video has played.
        assertEquals(true, SPUtils.get(PigApplication.sAppContext, "list_b3" + PigApplication.dateStr, false));
        int times = PigApplication.todayTimes;
        wallet = PigApplication.muWallet;
        playVideo();
        assertEquals("完成视频广告奖励任务", text(topOverlay(), R.id.title_tv));
        assertEquals(times + 1, PigApplication.todayTimes);
        assertTrue(PigApplication.muWallet > wallet);

        click(topOverlay().findViewById(R.id.dialog_close_iv));
        wallet = PigApplication.muWallet;
        // Row 5 pays at once, without a video or a new activity, and a second click pays nothing
        // more.
        click(button(list, 5));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertEquals("完成视频广告奖励任务", text(topOverlay(), R.id.title_tv));
        assertTrue(PigApplication.muWallet > wallet);
        assertEquals(true, SPUtils.get(PigApplication.sAppContext, "list_b5" + PigApplication.dateStr, false));
        assertEquals("已完成", button(list, 5).getText().toString());
        wallet = PigApplication.muWallet;
        click(button(list, 5));
        assertEquals(wallet, PigApplication.muWallet, 0);

        times = PigApplication.todayTimes;
        // Row 11 counts a video toward todayTimes but leaves the wallet alone.
        click(button(list, 11));
        playVideo();
        assertEquals(times + 1, PigApplication.todayTimes);
        assertEquals(wallet, PigApplication.muWallet, 0);

        click(button(list, 4));
        // Row 4 switches to the "my" tab.
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("my").isVisible());
    }

    @Test
    public void rowButtonsFollowPositionFlagsAndCappedCounts() {
        awaitStart();
        PigApplication.todayTimes = 0;
        PigApplication.todaySignIsOver_task = false;
        SPUtils.put(PigApplication.sAppContext, "list_b2" + PigApplication.dateStr, true);
        SPUtils.put(PigApplication.sAppContext, "list_b3" + PigApplication.dateStr, true);
        startMain();
        RecyclerView list = openTasks();
        assertButton(list, 1, R.drawable.yuanjiao_btn_redbg, "立即签到");
        assertButton(list, 5, R.drawable.yuanjiao_juxin_buldbg, "去完成");

        // At 7 videos, row 7's count is capped at 5 of 5 and offers a claim, while row 8 shows 7
        // of 10. Row 2 reads done from its flag, yet row 3 stays to do despite its flag, so the
        // state depends on the position.
        PigApplication.todayTimes = 7;
        PigApplication.todaySignIsOver_task = true;
        list.getAdapter().notifyDataSetChanged();
        idle();
        assertButton(list, 1, R.drawable.yuanjiao_btn_graybg, "已完成");
        assertButton(list, 2, R.drawable.yuanjiao_btn_graybg, "已完成");
        assertButton(list, 3, R.drawable.yuanjiao_juxin_buldbg, "去完成");
        assertButton(list, 4, R.drawable.yuanjiao_juxin_buldbg, "去完成");
        assertButton(list, 7, R.drawable.yuanjiao_btn_redbg, "去领取");
        assertButton(list, 8, R.drawable.yuanjiao_juxin_buldbg, "去完成");
        assertEquals("5", text(row(list, 7), R.id.sign_times_tv));
        assertEquals("/5", text(row(list, 7), R.id.sign_count_tv));
        assertEquals("7", text(row(list, 8), R.id.sign_times_tv));
        assertEquals("/10", text(row(list, 8), R.id.sign_count_tv));
        assertEquals(View.VISIBLE, row(list, 8).findViewById(R.id.sign_times_lay).getVisibility());
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.sign_times_lay).getVisibility());
    }

    private static void assertButton(RecyclerView list, int position, int background, String text) {
        TextView button = button(list, position);
        assertEquals(text, button.getText().toString());
        // getCreatedFromResId identifies which drawable resource the background came from.
        assertEquals(background, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void signStripFollowsTheCountAndDaysCompareByLocalDate() {
        startMain();
        RecyclerView list = openTasks();
        int[] images = {R.id.day_1_img, R.id.day_2_img, R.id.day_3_img, R.id.day_4_img, R.id.day_5_img, R.id.day_6_img, R.id.day_7_img};
        int[] tags = {R.id.day_1_tag, R.id.day_2_tag, R.id.day_3_tag, R.id.day_4_tag, R.id.day_5_tag, R.id.day_6_tag};
        int[] texts = {R.id.day_text_1_tv, R.id.day_text_2_tv, R.id.day_text_3_tv, R.id.day_text_4_tv, R.id.day_text_5_tv, R.id.day_text_6_tv};
        // For each count n, slots before n show ended coins and the claimed text, and slot n shows
        // fan3bei with its tag; later slots show coins, and slot 7 shows a box. For example, with
        // n = 6 slot 7 takes fan3bei.
        for (int n = 0; n <= 6; n++) {
            PigApplication.signTimes = n;
            list.getAdapter().notifyDataSetChanged();
            idle();
            View top = row(list, 0);
            for (int i = 0; i < 7; i++) {
                int image = i < n ? R.mipmap.gold_coin_end : i == n ? R.mipmap.fan3bei : i == 6 ? R.mipmap.box : R.mipmap.gold_coin;
                ImageView slot = top.findViewById(images[i]);
                assertEquals("count " + n + " slot " + (i + 1), image, shadowOf(slot.getDrawable()).getCreatedFromResId());
                if (i < 6) {
                    assertEquals(i == n ? View.VISIBLE : View.INVISIBLE, top.findViewById(tags[i]).getVisibility());
                    assertEquals(i < n, "已领".equals(text(top, texts[i])));
                }
            }
        }

        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        // The time is floored to UTC midnight and one hour is taken off: 23:00 UTC, which is 07:00
        // the next day in GMT+8. One hour later (08:00) is the same local day, while 17 hours
        // later reaches local midnight, the next day.
        long morning = 1700000000000L - 1700000000000L % 86400000L - 3600000L;
        assertTrue(TaskAdapter.isSameData("" + morning, "" + (morning + 3600000L)));
        assertFalse(TaskAdapter.isSameData("" + morning, "" + (morning + 17 * 3600000L)));
        // Null or non-numeric input yields false rather than an exception.
        assertFalse(TaskAdapter.isSameData(null, "" + morning));
        assertFalse(TaskAdapter.isSameData("abc", "" + morning));
    }
}
