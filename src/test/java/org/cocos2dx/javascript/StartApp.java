/*
 * Launches MainActivity, prints the tab labels, selected tab, wallet, date and whether the
 * new-user overlay shows, then draws the decor view into an ARGB_8888 bitmap and writes it out as
 * a PNG. Native graphics mode with fixed 360x640dp xhdpi qualifiers gives a rendered image of a
 * fixed size.
 */
package org.cocos2dx.javascript;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.freestyle.thug.R;

import java.io.FileOutputStream;

import org.cocos2dx.javascript.newactivity.MainActivity;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: launches the app as the launcher would, prints what the home screen shows
 * and saves target/start.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = startMain();
        TabLayout tabs = activity.findViewById(R.id.tab);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            texts.append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.foot_tv)).getText()).append(' ');
        }
        System.out.println("tabs: " + texts + "| selected: " + tabs.getSelectedTabPosition());
        System.out.println("wallet: " + PigApplication.muWallet + ", date: " + PigApplication.dateStr);
        System.out.println("new-user overlay shown: " + (activity.findViewById(R.id.kaip_relay).getVisibility() == View.VISIBLE));
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the decor has not been laid out and its size is still zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; if the target directory is
        // missing, the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
