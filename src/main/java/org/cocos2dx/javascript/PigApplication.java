/*
 * Application entry point that, on process start, fires off background HTTP requests for a remote
 * config, a server timestamp, a stats ping and a shop catalogue, and initialises the ad and
 * analytics SDKs. Results land in static fields here and in Constant, so other code reads shared
 * state that may still be empty until the asynchronous callbacks finish. The timestamp fixes the
 * "MM-dd" day key used to look up today's and yesterday's sign-in values in SPUtils. The catalogue
 * fills four WareBean lists, either from the network or from Constant.shopData. A failed catalogue
 * request reaches the main thread only as message 273 to the static handler.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.fm.openinstall.OpenInstall;
import com.freestyle.thug.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lbsw.stat.LBStat;
import com.lbsw.stat.utils.HttpUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.javascript.bean.WareBean;
import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.GetDeviceId;
import org.cocos2dx.javascript.utils.IpUtils;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.javascript.utils.Utils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds process-wide state in static fields, which onCreate, the network callbacks and the rest of
 * the app all read and write.
 */
public class PigApplication extends Application {

    /**
     * Set in onCreate, so it is null before the Application is created.
     */
    public static PigApplication instance;
    /**
     * Produces the day key (month and day only) appended to the per-day preference names; it is
     * called from OkHttp callback threads.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
    public static  Context sAppContext;
    /**
     * Milliseconds since the epoch, taken from the server timestamp or, if that fails, from the
     * device clock; it stays 0 until either callback runs.
     */
    public static long nowDate = 0;
    /**
     * Consecutive sign-in count, read from preferences and reset to 0 when neither today nor
     * yesterday is marked as signed.
     */
    public static int signTimes = 0;
    public static int todayTimes = 0;
    public static int viewType = 0;
    public static String dateStr;
    public static String ye_dateStr;
    public static boolean isTodaySign = false;
    public static boolean todaySignIsOver = false;
    public static boolean todaySignIsOver_task = false;
    public static boolean ye_daySign = false;
    /**
     * Wallet balance, stored in preferences as a String and parsed to a double in initData.
     */
    public static double muWallet = 0.00;
    public static int allTimes = 0;

    /**
     * Becomes true only after all four ware lists have been replaced from the online catalogue,
     * and false when that request fails.
     */
    public static boolean isLoadData = false;

    public static boolean isOnTimes = false;

    /**
     * Overwritten from the remote config key "switch" followed by the UMENG_CHANNEL meta-data
     * value.
     */
    public static boolean isOnly = true;

    public static boolean inLoadView = true;

    public static boolean  showvideo = false;
    //是否已经重启了APP
    public static boolean  restart = false;

    /**
     * Start as empty lists in initData and are later replaced as whole lists by getWareDataOnline
     * or getWareLocad, so callers should not keep a reference to an old list.
     */
    public static List<WareBean> mWareList1;
    public static List<WareBean> mWareList2;
    public static List<WareBean> mWareList3;
    public static List<WareBean> mWareList4;

    private Handler mHandler;

    public Handler getHandler() {
        return mHandler;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }



    /**
     * Shows a long network-error toast for message 273, which the failure path of
     * getWareDataOnline sends from the OkHttp thread.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 273) {
                Toast.makeText(sAppContext, "网络请求失败，请检查网络", Toast.LENGTH_LONG).show();
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        instance = this;
        // Fetches the remote config asynchronously, so the Constant values below are not yet set
        // when onCreate returns.
        HttpUtils.getString("http://config.example/open/data/config.json?key=pigconfig", new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String result) {
                try {
                    List<Float> fbonusList = new ArrayList<>();
                    List<Float> fbonus1List = new ArrayList<>();
                    List<Integer> tixianList = new ArrayList<>();
                    JSONObject allData = new JSONObject(result);
                    String channel = Utils.getMetaData(sAppContext, "UMENG_CHANNEL");
                    // Any missing key or wrong type throws JSONException, which skips every
                    // assignment after it; because this line is first, a config without this
                    // channel's switch key leaves all of the values below unchanged.
                    isOnly = allData.getBoolean("switch" + channel);
                    int open = allData.getInt("open");
                    int shangxian = allData.getInt("shangxian");
                    int zheduan = allData.getInt("zheduan");
                    int zhuanqian = allData.getInt("zhuanqian");
                    int newprice = allData.getInt("newprice");
                    int videotimes = allData.getInt("videotimes");
                    String sharecontent = allData.getString("sharecontent");
                    String shareurl = allData.getString("shareurl");
                    boolean newpeople = allData.getBoolean("newpeople");
                    boolean screenad = allData.getBoolean("screenad");


                    JSONArray fbonus1 = allData.getJSONArray("fbonus1");
                    for (int i = 0; i < fbonus1.length(); i++) {
                        fbonus1List.add((float) fbonus1.getDouble(i));
                    }
                    JSONArray fbonus = allData.getJSONArray("fbonus");
                    for (int i = 0; i < fbonus.length(); i++) {
                        fbonusList.add((float) fbonus.getDouble(i));
                    }
                    JSONArray tixian = allData.getJSONArray("tixian");
                    for (int i = 0; i < tixian.length(); i++) {
                        tixianList.add(tixian.getInt(i));
                    }
                    Float[] floats = fbonusList.toArray(new Float[fbonusList.size()]);
                    Float[] floats1 = fbonus1List.toArray(new Float[fbonus1List.size()]);
                    Integer[] integers = tixianList.toArray(new Integer[tixianList.size()]);
                    // The withdrawal, bonus, price and video settings are applied only when open
                    // is 1, while the share values and screen-ad flag below are applied in every
                    // case.
                    if (open == 1) {
                        Constant.IsOpen = true;
                        Constant.TX_shangxian = shangxian;
                        Constant.TX_zheduan = zheduan;
                        Constant.zhuanqian = zhuanqian;
                        Constant.fbonus = floats;
                        Constant.fbonus1 = floats1;
                        Constant.newprice = newprice;
                        Constant.tixian = integers;
                        Constant.setVideoTimes = videotimes;
                        Constant.isNewPeople = newpeople;

                    }
                    Constant.SHARE_URL = shareurl;
                    Constant.SHARE_CONTENT = sharecontent;
                    Constant.isScreenAd = screenad;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });

        TTAdManagerHolder.init(sAppContext);
        UMConfigure.init(sAppContext, 1,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);

        // Passes the same UMENG_CHANNEL meta-data value used for the config switch key as the
        // channel for the stat SDK.
        LBStat.init(sAppContext, "YOUR_LBSTAT_APP_ID", getString(R.string.app_key), Utils.getMetaData(sAppContext, "UMENG_CHANNEL"), "stat.example");
        // Initialises this SDK only in the main process, because the Application runs once for
        // each process of the app.
        if (OpenInstall.isMainProcess(getApplicationContext())) {
            OpenInstall.init(getApplicationContext());
        }

        Constant.user_ID = GetDeviceId.getDeviceId(sAppContext);
        Constant.app_IP = IpUtils.getIPAddress(sAppContext);
        Constant.system_Version = Utils.getSystemVersion();
        // Restores counters saved in earlier runs; the casts assume the preference values were
        // stored with the same types as these defaults.
        Constant.seeVideoTimes = (int) SPUtils.get(this,"seeVideoTimes", 0);
        Constant.IsNewUser = (boolean) SPUtils.get(this,"IsNewUser", true);

        // Requests a server timestamp so that the day keys do not depend on the device clock,
        // which is used only as a fallback.
        getOnlineTimeDate("http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp");
        Constant.user_ID  = GetDeviceId.getDeviceId(sAppContext);

        // Reports this install with its package, device id and channel; the result is only logged.
        String url = "https://stats.example/open/app/stats.do?pagename="+Constant.packet+"&code="+Constant.user_ID+"&from="+Utils.getMetaData(getApplicationContext(), "UMENG_CHANNEL");
        HttpUtils.getString(url, new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String result) {
                Log.d("xxx stats succ", "stats.do succ");
            }

            @Override
            public void onFailure(Exception e) {
                Log.d("xxx stats err", e.toString());
            }
        });
        // Runs on the main thread right after the requests above are queued, so the ware lists
        // exist as empty lists before any callback can fill them.
        initData();
    }

    /**
     * Both callbacks derive the same day state, and a malformed response is passed to onFailure so
     * it falls back to the device clock.
     */
    private void getOnlineTimeDate(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url)
                .method("GET", null).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Yesterday's key subtracts 86,400,000 ms (24 × 60 × 60 × 1000, which fits in an
                // int); for example, reading "isTodaySign" plus yesterday's key tells whether the
                // streak continues.
                nowDate = new Date().getTime();
                dateStr = simpleDateFormat.format(nowDate);
                ye_dateStr = simpleDateFormat.format(nowDate-1000*60*60*24);
                todayTimes = (int) SPUtils.get(sAppContext, "todayTimes" + dateStr, 0);
                signTimes = (int) SPUtils.get(sAppContext, "signTimes", 0);
                isTodaySign = (boolean) SPUtils.get(sAppContext, "isTodaySign" + dateStr, false);
                todaySignIsOver = (boolean) SPUtils.get(sAppContext, "todaySignIsOver" + dateStr, false);
                todaySignIsOver_task = (boolean) SPUtils.get(sAppContext, "todaySignIsOver_task" + dateStr, false);
                ye_daySign = (boolean) SPUtils.get(sAppContext, "isTodaySign" + ye_dateStr, false);
                // A sign-in streak survives only if the user signed today or yesterday; with
                // neither, the saved count is cleared in memory but not in preferences.
                if(!ye_daySign&&!isTodaySign){
                    signTimes = 0;
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String da = response.body().string();
                if (da != "") {
                    try {
                        JSONObject json = new JSONObject(da);
                        JSONObject data = json.getJSONObject("data");
                        // Expects a body shaped like {"data":{"t":millis}}; if either field is
                        // missing, control goes to the catch below.
                        nowDate = data.getLong("t");
                        dateStr = simpleDateFormat.format(nowDate);
                        ye_dateStr = simpleDateFormat.format(nowDate-1000*60*60*24);
                        todayTimes = (int) SPUtils.get(sAppContext, "todayTimes" + dateStr, 0);
                        signTimes = (int) SPUtils.get(sAppContext, "signTimes", 0);
                        isTodaySign = (boolean) SPUtils.get(sAppContext, "isTodaySign" + dateStr, false);
                        todaySignIsOver = (boolean) SPUtils.get(sAppContext, "todaySignIsOver" + dateStr, false);
                        todaySignIsOver_task = (boolean) SPUtils.get(sAppContext, "todaySignIsOver_task" + dateStr, false);
                        ye_daySign = (boolean) SPUtils.get(sAppContext, "isTodaySign" + ye_dateStr, false);
                        if(!ye_daySign&&!isTodaySign){
                            signTimes = 0;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reuses the failure path so that a body which cannot be parsed still
                        // leaves dateStr and the sign-in fields set from the local time.
                        onFailure(call, new IOException(e));
                    }

                }
            }
        });
    }

    /**
     * Reads the saved wallet and total time, falling back to zero when the preference lookup
     * yields null, then starts the online catalogue load.
     */
    private void initData() {
        try {
            muWallet = Double.valueOf((String) SPUtils.get(sAppContext, "muWallet", "0.00"));
            allTimes = (int) SPUtils.get(sAppContext, "all_time", 0);
        }catch (NullPointerException e){
            muWallet = 0.00;
            allTimes = 0;
        }

        mWareList1 = new ArrayList<>();
        mWareList2 = new ArrayList<>();
        mWareList3 = new ArrayList<>();
        mWareList4 = new ArrayList<>();
        getWareDataOnline(0);
    }

    /**
     * Downloads the catalogue JSON with arrays "one" to "four" and maps each one to a WareBean
     * list with Gson on the OkHttp callback thread.
     */
    public static void getWareDataOnline(int type){

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url("http://config.example/open/data/config.json?key=pigware")
                .method("GET", null).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Sends message 273 so that the static handler can show the error toast.
                isLoadData = false;
                handler.sendEmptyMessage(273);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                if (data != "") {
                    try {
                        Gson gson = new Gson();
                        JSONObject json = new JSONObject(data);

                        // All four arrays are read before any list is assigned, so a missing key
                        // leaves every list as it was and isLoadData unchanged.
                        JSONArray one = json.getJSONArray("one");
                        JSONArray two = json.getJSONArray("two");
                        JSONArray three = json.getJSONArray("three");
                        JSONArray four = json.getJSONArray("four");
                        mWareList1 = gson.fromJson(one.toString(), new TypeToken<List<WareBean>>() {
                        }.getType());
                        mWareList2 = gson.fromJson(two.toString(), new TypeToken<List<WareBean>>() {
                        }.getType());
                        mWareList3 = gson.fromJson(three.toString(), new TypeToken<List<WareBean>>() {
                        }.getType());
                        mWareList4 = gson.fromJson(four.toString(), new TypeToken<List<WareBean>>() {
                        }.getType());
                        isLoadData = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Rebuilds the four ware lists from the JSON held in Constant.shopData, using the same "one"
     * to "four" layout as the online catalogue, and does not change isLoadData.
     */
    public static void getWareLocad(){
        if (Constant.shopData != ""){
        try {
            Gson gson = new Gson();
            JSONObject json = new JSONObject(Constant.shopData);
            JSONArray one = json.getJSONArray("one");
            JSONArray two = json.getJSONArray("two");
            JSONArray three = json.getJSONArray("three");
            JSONArray four = json.getJSONArray("four");
            mWareList1 = gson.fromJson(one.toString(), new TypeToken<List<WareBean>>() {
            }.getType());
            mWareList2 = gson.fromJson(two.toString(), new TypeToken<List<WareBean>>() {
            }.getType());
            mWareList3 = gson.fromJson(three.toString(), new TypeToken<List<WareBean>>() {
            }.getType());
            mWareList4 = gson.fromJson(four.toString(), new TypeToken<List<WareBean>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        }
    }
}
