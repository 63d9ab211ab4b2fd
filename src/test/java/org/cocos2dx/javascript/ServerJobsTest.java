/*
 * Checks what the app does with its server's replies at start: the remote config in
 * pigconfig.json, the time endpoint whose value keys each day's saved counters, and the shop lists
 * in pigware.json. Tests switch the reply directory with useServer, restart the app and wait for
 * start work to finish before reading PigApplication and Constant statics. Each finally block
 * points back at DATA, so later tests get the bundled replies again even after a failure.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

import org.cocos2dx.javascript.newactivity.MainActivity;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.SPUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ServerJobsTest extends AppTestBase {
    /**
     * One day in milliseconds, used to format yesterday's key from a timestamp.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    // 2020-03-01 12:00 UTC: its day and the day before (a leap day) differ from the device's.
    static final long SERVER_TIME = 1583064000000L;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    static JSONObject read(File dir, String name) throws Exception {
        // Reads the whole file as UTF-8 and parses it as one JSON object.
        return new JSONObject(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void remoteConfigSetsLimitsOnlyWhenOpenAndShareTextAlways() throws Exception {
        awaitStart();
        JSONObject config = read(DATA, "pigconfig.json");
        // The bundled config is open, so each limit field below must be copied from it.
        assertTrue(Constant.IsOpen);
        assertEquals(config.getInt("shangxian"), Constant.TX_shangxian);
        assertEquals(config.getInt("zheduan"), Constant.TX_zheduan);
        assertEquals(config.getInt("zhuanqian"), Constant.zhuanqian);
        assertEquals(config.getInt("newprice"), Constant.newprice);
        assertEquals(config.getInt("videotimes"), Constant.setVideoTimes);
        assertEquals(config.getBoolean("newpeople"), Constant.isNewPeople);
        JSONArray fbonus = config.getJSONArray("fbonus");
        JSONArray fbonus1 = config.getJSONArray("fbonus1");
        JSONArray tixian = config.getJSONArray("tixian");
        assertEquals(fbonus.length(), Constant.fbonus.length);
        assertEquals(fbonus1.length(), Constant.fbonus1.length);
        assertEquals(tixian.length(), Constant.tixian.length);
        for (int i = 0; i < fbonus.length(); i++) {
            assertEquals(fbonus.getDouble(i), Constant.fbonus[i], 1e-6);
            assertEquals(fbonus1.getDouble(i), Constant.fbonus1[i], 1e-6);
        }
        for (int i = 0; i < tixian.length(); i++) {
            assertEquals(tixian.getInt(i), (int) Constant.tixian[i]);
        }
        assertEquals(config.getBoolean("switch3104"), PigApplication.isOnly);
        assertEquals(config.getString("shareurl"), Constant.SHARE_URL);
        assertEquals(config.getString("sharecontent"), Constant.SHARE_CONTENT);
        assertEquals(config.getBoolean("screenad"), Constant.isScreenAd);

        File dir = temp.getRoot();
        // The second config is closed and changes the fields that are applied regardless; the
        // limit statics are preset to marker values so that any overwrite would show.
        config.put("open", 0).put("switch3104", false).put("screenad", false)
                .put("shareurl", "http://share.example/closed/").put("sharecontent", "closed");
        Files.write(new File(dir, "pigconfig.json").toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        // pigware.json is copied too, so the shop request still gets a reply from the new
        // directory.
        Files.copy(new File(DATA, "pigware.json").toPath(), new File(dir, "pigware.json").toPath());
        Constant.IsOpen = false;
        Constant.TX_shangxian = 1;
        Constant.zhuanqian = 2;
        Constant.setVideoTimes = 3;
        Constant.isNewPeople = false;
        // These arrays are later checked with assertSame, which proves they were not replaced, not
        // merely that they are equal.
        Float[] bonus = {0.5f};
        Integer[] tiers = {7};
        Constant.fbonus = bonus;
        Constant.tixian = tiers;
        try {
            useServer(dir);
            restartApp();
            awaitStart();
        } finally {
            useServer(DATA);
        }
        assertFalse(Constant.IsOpen);
        assertEquals(1, Constant.TX_shangxian);
        assertEquals(2, Constant.zhuanqian);
        assertEquals(3, Constant.setVideoTimes);
        assertFalse(Constant.isNewPeople);
        assertSame(bonus, Constant.fbonus);
        assertSame(tiers, Constant.tixian);
        // switch3104, share text and screenad are applied even when "open" is 0.
        assertFalse(PigApplication.isOnly);
        assertEquals("http://share.example/closed/", Constant.SHARE_URL);
        assertEquals("closed", Constant.SHARE_CONTENT);
        assertFalse(Constant.isScreenAd);
    }

    @Test
    public void dayKeysComeFromServerTimeElseDeviceTimeAndTheStreakResets() throws Exception {
        awaitStart();
        // Day keys are month-day only and are formatted in the default time zone.
        SimpleDateFormat day = new SimpleDateFormat("MM-dd");
        // A loopback server on a free port answers the time endpoint with SERVER_TIME as a string
        // under data.t.
        HttpServer clock = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        clock.createContext("/rest/api3.do", exchange -> {
            byte[] body = ("{\"data\":{\"t\":\"" + SERVER_TIME + "\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        clock.start();
        // Pointing http.proxyPort at the clock sends the app's HTTP requests to it;
        // server.useAsProxy in the finally block puts the usual proxy back.
        System.setProperty("http.proxyPort", String.valueOf(clock.getAddress().getPort()));
        try {
            // With the clock answering, the keys must be "03-01" and "02-29" from server time.
            checkDayState(day.format(SERVER_TIME), day.format(SERVER_TIME - DAY));
            // Once the clock is stopped its reply is missing, and the keys must fall back to
            // device time.
            clock.stop(0);
            long now = System.currentTimeMillis();
            checkDayState(day.format(now), day.format(now - DAY));
        } finally {
            clock.stop(0);
            server.useAsProxy();
        }
    }

    /**
     * Seeds one day pair and restarts three times. If yesterday was signed, the streak of 4 is
     * kept and today reads unsigned. If only today is signed, isTodaySign is true and 4 is kept.
     * If neither is signed, signTimes resets to 0.
     */
    private static void checkDayState(String today, String yesterday) throws Exception {
        Context app = PigApplication.instance;
        SPUtils.put(app, "todayTimes" + today, 6);
        SPUtils.put(app, "signTimes", 4);
        SPUtils.put(app, "isTodaySign" + yesterday, true);
        SPUtils.put(app, "todaySignIsOver" + today, true);
        SPUtils.put(app, "todaySignIsOver_task" + today, true);
        restartForDay();
        assertEquals(today, PigApplication.dateStr);
        assertEquals(6, PigApplication.todayTimes);
        assertEquals(4, PigApplication.signTimes);
        assertTrue(PigApplication.ye_daySign && PigApplication.todaySignIsOver && PigApplication.todaySignIsOver_task);
        assertFalse(PigApplication.isTodaySign);
        SPUtils.put(app, "isTodaySign" + yesterday, false);
        SPUtils.put(app, "isTodaySign" + today, true);
        restartForDay();
        assertTrue(PigApplication.isTodaySign);
        assertEquals(4, PigApplication.signTimes);
        SPUtils.put(app, "isTodaySign" + today, false);
        restartForDay();
        assertEquals(0, PigApplication.signTimes);
    }

    private static void restartForDay() throws Exception {
        restartApp();
        // Waits until dateStr is set, then settles pending work before the assertions read the
        // statics.
        await(() -> PigApplication.dateStr != null);
        settle();
    }

    @Test
    public void shopDataLoadsOnlineElseToastsAndResumeLoadsTheBundledLists() throws Exception {
        awaitStart();
        JSONObject ware = read(DATA, "pigware.json");
        // The four lists correspond in order to the JSON keys "one" through "four".
        List<?>[] lists = {PigApplication.mWareList1, PigApplication.mWareList2, PigApplication.mWareList3, PigApplication.mWareList4};
        String[] keys = {"one", "two", "three", "four"};
        for (int i = 0; i < 4; i++) {
            assertEquals(ware.getJSONArray(keys[i]).length(), lists[i].size());
        }
        String title = ware.getJSONArray("three").getJSONObject(0).getString("title");
        assertEquals(title, PigApplication.mWareList3.get(0).getTitle());
        // once loaded, the fragments' resume keeps the online lists
        startMain();
        assertEquals(title, PigApplication.mWareList3.get(0).getTitle());

        try {
            // With the server down, a restart must show the network-failure toast and leave the
            // first list empty.
            server.stop();
            restartApp();
            await(() -> "网络请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(PigApplication.mWareList1.isEmpty());
            // A new MainActivity's resume fills the lists from Constant.shopData, which is checked
            // below.
            main = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
        } finally {
            useServer(DATA);
        }
        JSONArray one = new JSONObject(Constant.shopData).getJSONArray("one");
        assertEquals(one.length(), PigApplication.mWareList1.size());
        assertEquals(one.getJSONObject(0).getString("title"), PigApplication.mWareList1.get(0).getTitle());
    }
}
