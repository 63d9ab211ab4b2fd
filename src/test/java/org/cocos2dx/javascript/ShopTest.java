/*
 * Checks the flash-sale shop tab against the local clock: four pages, each with a strip label, row
 * masks made of start, sold-out and close images, and a stock figure that depends on the hour and
 * minute. The clock is moved by changing the default time zone rather than the system time. The
 * pages then reread it either when the home screen is rebuilt or when an ACTION_TIME_TICK
 * broadcast arrives, and idle lets that work run before the checks.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.freestyle.thug.R;

import java.util.Calendar;
import java.util.TimeZone;

import org.cocos2dx.javascript.bean.WareBean;
import org.cocos2dx.javascript.newactivity.MainActivity;
import org.junit.Test;

public class ShopTest extends AppTestBase {
    /**
     * PAGES and MARKERS are both indexed by page 0..3, the same index assertPage and row use.
     */
    static final int[] PAGES = {R.id.recycler_view_1, R.id.recycler_view_2, R.id.recycler_view_3, R.id.recycler_view_4};
    static final int[] MARKERS = {R.id.page_one_iv, R.id.page_two_iv, R.id.page_three_iv, R.id.page_four_iv};
    static final int V = View.VISIBLE, I = View.INVISIBLE;

    /** Sets the default zone so that the local clock reads hour:minute now (waiting out the last 15 s of a minute). */
    static void at(int hour, int minute) throws InterruptedException {
        // The wait keeps the zone change, the check and the screen build that follows within one
        // minute.
        while (System.currentTimeMillis() % 60000 > 45000) {
            Thread.sleep(200);
        }
        // The offset is the target minute of the day minus the current UTC minute of the day,
        // shifted into −720..719; adding 2160 keeps the sum positive. For example, for a target of
        // 7:58 (478) at UTC 23:10 (1390): (478 − 1390 + 2160) % 1440 − 720 = 528, giving +08:48.
        long off = (hour * 60 + minute - System.currentTimeMillis() / 60000 % 1440 + 2160) % 1440 - 720;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60)));
        Calendar now = Calendar.getInstance();
        // Confirms that the chosen zone really yields the wanted local time.
        assertEquals(hour * 60 + minute, now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
    }

    /** Builds the home screen at hour:minute and opens the shop tab, whose pages read the clock when first shown. */
    void openShop(int hour, int minute) throws InterruptedException {
        at(hour, minute);
        startMain();
        // The clock is aimed again because building the screen may have crossed a minute before
        // the tab reads it.
        at(hour, minute);
        MainActivity.skipToThree();
        idle();
    }

    View row(int page, int pos) {
        RecyclerView list = main.get().findViewById(PAGES[page]);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which ends
        // in a NullPointerException here.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    String text(int page, int pos, int id) {
        return ((TextView) row(page, pos).findViewById(id)).getText().toString();
    }

    /** Visibility of the mask and of its start, sold-out and close images. */
    String mask(int page, int pos) {
        String s = "";
        for (int id : new int[]{R.id.rl_vi, R.id.img_start_type, R.id.img_over_type, R.id.img_close_type}) {
            // For example, "VV--" means the mask and the start image are shown.
            s += row(page, pos).findViewById(id).getVisibility() == V ? "V" : "-";
        }
        return s;
    }

    void assertPage(int pos, String... states) {
        assertEquals(pos, ((ViewPager) main.get().findViewById(R.id.viewpager)).getCurrentItem());
        ViewGroup strip = main.get().findViewById(R.id.stl2_main);
        for (int i = 0; i < 4; i++) {
            // Only the current page's marker is visible, and each strip tab's text gives that
            // page's state.
            assertEquals(i == pos ? V : I, main.get().findViewById(MARKERS[i]).getVisibility());
            assertEquals(states[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
    }

    /** The clock reaches hour:00 and the minute tick arrives. */
    void tickAt(int hour) throws InterruptedException {
        at(hour, 0);
        // The tick is sent through the activity, and idle runs the shop's refresh before the
        // checks.
        main.get().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
    }

    @Test
    public void flashSaleFollowsTheHourAndTheMinuteTick() throws Exception {
        openShop(7, 58);
        // At 7:58 page 0 has not started, so its row shows the mask with the start image; at 8:00
        // the page is on sale and unmasked.
        assertEquals("VV--", mask(0, 1));
        tickAt(8);
        assertPage(0, "正在抢购", "即将开始", "即将开始", "即将开始");
        assertEquals("----", mask(0, 1));
        assertEquals("库存剩余100件", text(0, 1, R.id.tv_kucun));

        openShop(13, 30);
        // At 13:30 page 1 is current, with page 0 ended and the rest upcoming.
        assertPage(1, "已结束", "正在抢购", "即将开始", "即将开始");
        WareBean ware = PigApplication.mWareList2.get(0);
        assertEquals(ware.getTitle(), text(1, 0, R.id.tv_name));
        TextView price = row(1, 0).findViewById(R.id.tv_price);
        assertEquals("原价¥" + ware.getPrice(), price.getText().toString());
        // The original price is drawn struck through.
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("库存剩余78件", text(1, 0, R.id.tv_kucun));
        ProgressBar bar = row(1, 0).findViewById(R.id.progress_bar_h);
        assertEquals(ware.getStock(), bar.getMax());
        // The bar's maximum is the item's full stock, and its progress is the remaining 78.
        assertEquals(78, bar.getProgress());
        assertEquals("----", mask(1, 1));

        tickAt(16);
        assertPage(2, "已结束", "已结束", "正在抢购", "即将开始");
        // At 16:00 page 1's row shows the mask with the close image, while page 2 goes on sale.
        assertEquals("V--V", mask(1, 1));
        assertEquals("----", mask(2, 3));
        assertEquals("库存剩余98件", text(2, 3, R.id.tv_kucun));
    }

    @Test
    public void pagesPickStockBucketAndMaskByHourAndMinute() throws Exception {
        // masks: "rl_vi start over close", V shown
        openShop(19, 3);
        assertEquals("库存剩余34件", text(2, 2, R.id.tv_kucun));
        assertEquals("----", mask(2, 2));
        assertEquals("V-V-", mask(2, 3));
        assertEquals("库存剩余29件", text(1, 1, R.id.tv_kucun));
        assertEquals("V--V", mask(1, 0));
        assertEquals("库存剩余100件", text(3, 0, R.id.tv_kucun));
        assertEquals("VV--", mask(3, 0));

        openShop(9, 0);
        // At 9:00 the same row shows 89 where 8:00 showed 100, so the stock bucket follows the
        // hour.
        assertEquals("库存剩余89件", text(0, 1, R.id.tv_kucun));

        openShop(22, 52);
        assertEquals("库存剩余42件", text(3, 0, R.id.tv_kucun));
        // At 22:52 page 3's row is unmasked and its stock has dropped to 42.
        assertEquals("----", mask(3, 0));
    }
}
