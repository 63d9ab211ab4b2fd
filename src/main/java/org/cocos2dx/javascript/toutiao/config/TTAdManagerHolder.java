/*
 * Picks per-channel ad identifiers from the UMENG_CHANNEL manifest metadata, writes them into
 * AdManager's static fields, then starts the Toutiao ad SDK once and hands out its manager. init
 * must run before get, because get throws until doInit has set the sInit flag. The SDK config
 * itself takes its app id from Constant.APPID_AD, not from the AdManager fields written here.
 */
package org.cocos2dx.javascript.toutiao.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.toutiao.AdManager;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.Utils;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns and never cleared, so a later init call skips SDK setup
     * but still reapplies the channel overrides.
     */
    private static boolean sInit;

    /**
     * Throws a RuntimeException instead of returning null when called before init, so a missing
     * init shows up at the first caller.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        // Each channel check is a separate if, not else-if, so when a channel satisfies more than
        // one block the later block's values win; a channel matching no block keeps whatever
        // values AdManager already held.
        if (Utils.getMetaData(context, "UMENG_CHANNEL").equals("3104")) {
            AdManager.APPID_AD = "5041643";
            AdManager.NativeSplashCode = "887290431";
            AdManager.NativeExpressBigGoldCode = "943998335";
            AdManager.RewardVideoCode = "943998326";
        }
        // Membership is tested with indexOf on the comma-joined list, so the channel matches
        // whenever its text appears anywhere inside that string.
        if ("3136,3146,3243,3244,3295,3296,3297,3298".indexOf(Utils.getMetaData(context, "UMENG_CHANNEL"))!=-1) {
            AdManager.APPID_AD = "5041643";
            AdManager.NativeSplashCode = "887290299";
            AdManager.NativeExpressBigGoldCode = "943998161";
            AdManager.RewardVideoCode = "943998134";
        }
        // This block and the three after it also set ChapinCode; the other blocks leave that field
        // as it was.
        if ("3144".indexOf(Utils.getMetaData(context, "UMENG_CHANNEL"))!=-1) {
            AdManager.APPID_AD = "5041643";
            AdManager.NativeSplashCode = "887312411";
            AdManager.NativeExpressBigGoldCode = "945115848";
            AdManager.RewardVideoCode = "945115851";
            AdManager.ChapinCode = "945114725";
        }
        if ("3149".indexOf(Utils.getMetaData(context, "UMENG_CHANNEL"))!=-1) {
            AdManager.APPID_AD = "5041643";
            AdManager.NativeSplashCode = "887313743";
            AdManager.NativeExpressBigGoldCode = "945123023";
            AdManager.RewardVideoCode = "945123043";
            AdManager.ChapinCode = "945123031";
        }
        if ("3159".indexOf(Utils.getMetaData(context, "UMENG_CHANNEL"))!=-1) {
            AdManager.APPID_AD = "5041643";
            AdManager.NativeSplashCode = "887313746";
            AdManager.NativeExpressBigGoldCode = "945123122";
            AdManager.RewardVideoCode = "945123125";
            AdManager.ChapinCode = "945123123";
        }
        if ("3186,3187,3188,3189".indexOf(Utils.getMetaData(context, "UMENG_CHANNEL"))!=-1) {
            AdManager.APPID_AD = "5041643";
            AdManager.NativeSplashCode = "887313748";
            AdManager.NativeExpressBigGoldCode = "945123141";
            AdManager.RewardVideoCode = "945123145";
            AdManager.ChapinCode = "945123143";
        }
        if ("3200,3201,3202,3203,3204,3205,3206,3207,3208,3209,3210,3211,3212,3213,3214,3215,3216,3217,3218,3219,3220,3221,3222,3223,3224,3225,3226,3227,3228,3229,3230,3231,3232,3233,3234,3235,3236,3237,3238,3239,3240".indexOf(Utils.getMetaData(context, "UMENG_CHANNEL"))!=-1) {
            AdManager.APPID_AD = "5041643";
            AdManager.NativeSplashCode = "887293107";
            AdManager.NativeExpressBigGoldCode = "945016181";
            AdManager.RewardVideoCode = "945016195";
        }
        // Runs for every channel after all overrides, so the AdManager fields are settled before
        // the SDK starts.
        doInit(context);
    }

    //接入网盟广告sdk的初始化操作，只执行一次
    private static void doInit(Context context) {
        // Guarding on the flag makes TTAdSdk.init and buildConfig run only on the first call.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    /**
     * Called only from the first doInit, so only the value Constant.APPID_AD holds at that moment
     * reaches the SDK.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(Constant.APPID_AD)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("pigfarm")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程，true支持
                .build();
    }

}
