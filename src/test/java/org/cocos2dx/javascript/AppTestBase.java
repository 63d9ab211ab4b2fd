package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.RewardVideoActivity;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

import org.cocos2dx.javascript.newactivity.AClientFunction;
import org.cocos2dx.javascript.newactivity.MainActivity;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.StepNotify;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Runs the app as the phone would: the stand-in server answers the start-up requests through the
 * JVM's proxy settings, each test waits for them, and a reward video plays through the ad
 * stand-in's activity while the home screen pauses and resumes around it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final File DATA = new File("stubs/data");
    static final TimeZone ZONE = TimeZone.getDefault();
    static final Locale LOCALE = Locale.getDefault();
    static StubServer server;

    protected ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            useServer(DATA);
            Constant.SHARE_URL = null;
        }
    }

    static void useServer(File dataDir) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(dataDir);
        server.useAsProxy();
    }

    /** Runs PigApplication.onCreate again, as a fresh start with the server as it is now. */
    static void restartApp() {
        PigApplication.dateStr = null;
        Constant.SHARE_URL = null;
        PigApplication.instance.onCreate();
    }

    /** Idles the main looper until the start-up requests have answered. */
    static void awaitStart() {
        await(() -> PigApplication.dateStr != null && !PigApplication.mWareList4.isEmpty() && Constant.SHARE_URL != null);
        settle();
    }

    /** The start-up callbacks set a few more fields just after the ones that are watched. */
    static void settle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
    }

    static void await(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainActivity startMain() {
        awaitStart();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main.get();
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** The next screen MainActivity (or the given activity) started. */
    static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        return intent;
    }

    /** Plays the reward video that was just requested: the home screen pauses, the video opens and is tapped closed, the home screen resumes. */
    protected void playVideo() {
        Intent intent = nextStarted(main.get());
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        main.pause();
        ActivityController<RewardVideoActivity> video = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        click(((ViewGroup) video.get().findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(video.get().isFinishing());
        video.pause().stop().destroy();
        main.resume();
        idle();
    }

    protected ViewGroup content() {
        return main.get().findViewById(android.R.id.content);
    }

    /** The panel or ad last laid over the home screen (the reward, exchange, interaction or splash view). */
    protected View topOverlay() {
        ViewGroup content = content();
        return content.getChildCount() > 1 ? content.getChildAt(content.getChildCount() - 1) : null;
    }

    @After
    public void resetProcessState() {
        TimeZone.setDefault(ZONE);
        Locale.setDefault(LOCALE);
        PigApplication.dateStr = null;
        PigApplication.restart = false;
        PigApplication.showvideo = false;
        Constant.SHARE_URL = null;
        AClientFunction.interLock = false;
        // StepNotify keeps the first caller's NotificationManager; each test has its own application.
        ReflectionHelpers.setStaticField(StepNotify.class, "notificationManager", null);
        // the new-user overlay shows once a process
        ReflectionHelpers.setStaticField(MainActivity.class, "isOnlyOne", true);
    }
}
