/*
 * Drives the home screen's video tab under Robolectric through the AppTestBase helpers. Closing a
 * row's dialog changes nothing. Starting it drops the row, adds 0.10 to 0.40 to the static
 * PigApplication.muWallet and shows that sum on the top overlay. The float button is then dragged
 * past both screen corners to check it stays in bounds, and tapped to check it selects tab 2 with
 * the buy fragment.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.freestyle.thug.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.newactivity.view.TagDialog;
import org.cocos2dx.javascript.utils.Utils;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VideoTabTest extends AppTestBase {

    /**
     * Reads only the rows laid out as children, not every adapter item, which is why the test asks
     * for more than 3 rows rather than 15.
     */
    private List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.price_tv)).getText().toString());
        }
        return texts;
    }

    /**
     * The row must be on screen, since findViewHolderForAdapterPosition gives null for a row that
     * is not laid out.
     */
    private Dialog tapRow(RecyclerView list, int row) {
        click(list.findViewHolderForAdapterPosition(row).itemView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TagDialog && dialog.isShowing());
        return dialog;
    }

    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void rowsOpenTheDialogAndTheFloatButtonOpensTheShop() {
        FragmentManager fm = startMain().getSupportFragmentManager();
        View page = fm.findFragmentByTag("video").getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(15, list.getAdapter().getItemCount());
        List<String> before = rows(list);
        assertTrue(before.size() > 3);
        for (String row : before) {
            // Each price lies between ten and forty hundredths: "+0.25元" and "+0.40元" match, while
            // "+0.41元" and "+0.09元" do not.
            assertTrue(row, row.matches("\\+0\\.(1\\d|2\\d|3\\d|40)元"));
        }

        Dialog dialog = tapRow(list, 1);
        // The dialog shows the row's price without its sign and unit, so "+0.25元" must appear as
        // "0.25".
        assertEquals(before.get(1).replaceAll("[+元]", ""), ((TextView) dialog.findViewById(R.id.price_tv)).getText().toString());
        click(dialog.findViewById(R.id.dialog_close_iv));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(before, rows(list));

        dialog = tapRow(list, 1);
        double wallet = PigApplication.muWallet;
        click(dialog.findViewById(R.id.start_seev_tv));
        assertFalse(dialog.isShowing());
        List<String> after = rows(list);
        assertEquals(15, list.getAdapter().getItemCount());
        before.remove(1);
        // The tapped row is gone and the adapter is back at 15, so with visible rows a,b,c,d
        // before and a,c,d,x after, the first three must match.
        assertEquals(before.subList(0, after.size() - 1), after.subList(0, after.size() - 1));
        playVideo();
        double got = PigApplication.muWallet - wallet;
        assertTrue(got >= 0.1 - 1e-9 && got <= 0.4 + 1e-9);
        assertEquals(String.format("+%.2f元", got), ((TextView) topOverlay().findViewById(R.id.price_tv)).getText().toString());

        View button = page.findViewById(R.id.float_btn);
        Point screen = new Point();
        main.get().getWindowManager().getDefaultDisplay().getSize(screen);
        int maxX = screen.x - button.getWidth();
        // Bounds for the button's top-left corner: the screen size less the button's size, and in
        // height also less 50 dp.
        int maxY = screen.y - Utils.dp2px(50, main.get()) - button.getHeight();
        touch(button, MotionEvent.ACTION_DOWN, 100, 100);
        touch(button, MotionEvent.ACTION_MOVE, -500, -500);
        assertEquals(0, button.getX(), 0);
        assertEquals(0, button.getY(), 0);
        touch(button, MotionEvent.ACTION_MOVE, 9000, 9000);
        assertEquals(maxX, button.getX(), 0);
        assertEquals(maxY, button.getY(), 0);
        // A drag that ends in ACTION_UP does not count as a tap, so the selected tab stays at 0.
        touch(button, MotionEvent.ACTION_UP, 9000, 9000);
        idle();
        TabLayout tabs = main.get().findViewById(R.id.tab);
        assertEquals(0, tabs.getSelectedTabPosition());

        // Down and up at the same point count as a tap, which selects tab 2 and swaps the video
        // fragment for the buy fragment.
        touch(button, MotionEvent.ACTION_DOWN, 200, 200);
        touch(button, MotionEvent.ACTION_UP, 200, 200);
        idle();
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(fm.findFragmentByTag("buy").isVisible());
        assertFalse(fm.findFragmentByTag("video").isVisible());
    }
}
