/*
 * Loads and shows rewarded video ads through the Pangle (bytedance openadsdk) SDK, grants in-app
 * rewards when a video is watched to the end and closed, and sends tracking requests for show,
 * click and completion events. loadAndShowVideoAd must run first: it stores the activity and
 * creates the TTAdNative that loadAd uses, and it starts the first load. showVideoAd either plays
 * the ad already cached in mttRewardVideoAd or sets showType so that onRewardVideoCached plays the
 * next one when it arrives. All state is static and shared by every ad: videotype picks the reward
 * and event labels, the three lock flags limit each event to once per showing, and callStrStatus
 * carries the play outcome from onVideoComplete or onSkippedVideo to onAdClose. The url field is
 * built when the class loads and reads PigApplication.sAppContext, so that context must already be
 * set before this class is first touched.
 */
package org.cocos2dx.javascript.newactivity.advert;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.freestyle.thug.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.newactivity.AClientFunction;
import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.javascript.utils.Utils;

public class NativeVideoAd {
    /**
     * Created in loadAndShowVideoAd; loadAd dereferences it, so any call that reaches loadAd
     * before loadAndShowVideoAd has run fails here.
     */
    private static TTAdNative mTTAdNative;
    /**
     * The single loaded ad waiting to be shown. It is set in onRewardVideoAdLoad and cleared right
     * after it is shown, so each loaded ad is shown at most once.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Play outcome of the current video. onVideoComplete writes "complete" and onSkippedVideo
     * writes "skipped". onAdClose grants a reward only for "complete" and then overwrites it, so a
     * second close cannot grant again without a new completion.
     */
    private static String callStrStatus = "errer";

    /**
     * Host activity. The ad is shown on it, and the tracking URLs read the channel meta-data and
     * app name through it, so it must be set before an ad is shown.
     */
    public static Activity mActivity;

    /**
     * Only starts a load with the given ad code and does not show anything; the ad lands in
     * mttRewardVideoAd for a later showVideoAd call.
     */
    public static void loadAndShowVideoAd(String rewardcode,Activity mainActivity){
        mActivity = mainActivity;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(PigApplication.sAppContext);
        // Orientation 1 is the value used for every load in this class.
        loadAd(rewardcode, 1);
    }

    /**
     * Pending-show flag. It is set when showVideoAd finds no cached ad and consumed by
     * onRewardVideoCached, which then shows the ad as soon as it is cached.
     */
    public static boolean showType = false;
    /**
     * Records the reward type first, because every listener callback of the ad about to play reads
     * videotype, not a value captured at load time.
     */
    public static void showVideoAd(int type){
        videotype = type;
        if(mttRewardVideoAd != null){
            // Reopening all three locks lets the coming show, click and close each fire their
            // handling once more.
            lock_one = false;
            lock_two = false;
            lock_three = false;
            PigApplication.showvideo = true;
            mttRewardVideoAd.showRewardVideoAd(mActivity);
            // Drops the reference so the same ad object cannot be shown twice, then preloads a
            // replacement using Constant.RewardVideoCode, which may differ from the code passed to
            // loadAndShowVideoAd.
            mttRewardVideoAd = null;
            loadAd(Constant.RewardVideoCode, 1);
        }else{
            // No ad is ready, so the request is remembered and a load is started; the show happens
            // later in onRewardVideoCached.
            showType = true;
            loadAd(Constant.RewardVideoCode, 1);
        }
    }

    // Base address of the event tracking requests
    private static String url = "https://stats.example/open/app/maidian.do?pagename="+Constant.packet+"&code="+Constant.user_ID+"&from="+Utils.getMetaData(PigApplication.sAppContext,"UMENG_CHANNEL")+"_"+PigApplication.sAppContext.getResources().getString(R.string.app_name);
    /**
     * Reward and event type of the current showing. Types 1 to 10 have their own branches in the
     * listener, and any other value only sends tracking.
     */
    private static int videotype = 0;
    /**
     * Three once-per-showing guards: lock_one for onAdShow, lock_two for onAdVideoBarClick and
     * lock_three for onAdClose. Only showVideoAd reopens them.
     */
    private static boolean lock_one = false;
    private static boolean lock_two = false;
    private static boolean lock_three = false;

    /**
     * Requests one rewarded video asynchronously. Results arrive through the listener below, which
     * stores the ad and attaches the show, click and close handling to it.
     */
    private static void loadAd(String codeId, int orientation) {
        // One ad per request with a 1080x1920 image size, deep links allowed, a fixed reward name
        // and amount of 1, and an empty user id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("奖励名称") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID("")//用户id
                .setOrientation(orientation)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load cancels any pending show, so the caller has to call showVideoAd
                // again to get an ad.
                showType = false;
            }

            @Override
            public void onRewardVideoCached() {
                // Clears the flag before calling showVideoAd so the call does not loop. The call
                // relies on onRewardVideoAdLoad having already stored the ad; if mttRewardVideoAd
                // were still null, showVideoAd would just set showType and load again.
                if(showType){
                    showType = false;
                    showVideoAd(videotype);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Overwrites any ad stored before, so only the newest loaded ad can be shown.
                mttRewardVideoAd = ad;
                // The handlers below close over the class's static state, not over this ad, so
                // they act on whatever videotype and locks are current when the ad plays.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // SDK show callbacks can repeat during one playback; lock_one makes the
                        // show event count once per showVideoAd call.
                        if(!lock_one){
                            lock_one = true;
                            String loadurl = "";
                            // Types 1, 2, 6, 7 and 9 share one event1 label, types 3 and 4
                            // another, types 5 and 8 another, and type 10 has its own. Every other
                            // value uses a catch-all label. event2 is the show prefix followed by
                            // channel and app name.
                            if(videotype == 1){
                                loadurl = url+"&event1=任务视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 2){
                                loadurl = url+"&event1=任务视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 3){
                                loadurl = url+"&event1=换购视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 4){
                                loadurl = url+"&event1=换购视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 5){
                                loadurl = url+"&event1=赚钱视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 6){
                                loadurl = url+"&event1=任务视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 7){
                                loadurl = url+"&event1=任务视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 8){
                                loadurl = url+"&event1=赚钱视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 9){
                                loadurl = url+"&event1=任务视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 10){
                                loadurl = url+"&event1=新人视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else{
                                loadurl = url+"&event1=其他视频"+"&event2=展示_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }
                            // Sends the show event; it is the only one of the three events that is
                            // also logged.
                            Utils.sendInfoToServer(loadurl);
                            Log.d("xxx url", loadurl);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // Counts one click per showing, with the same type-to-label mapping as the
                        // show event and the click prefix in event2.
                        if(!lock_two){
                            lock_two = true;
                            String loadurl = "";
                            if(videotype == 1){
                                loadurl = url+"&event1=任务视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 2){
                                loadurl = url+"&event1=任务视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 3){
                                loadurl = url+"&event1=换购视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 4){
                                loadurl = url+"&event1=换购视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 5){
                                loadurl = url+"&event1=赚钱视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 6){
                                loadurl = url+"&event1=任务视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 7){
                                loadurl = url+"&event1=任务视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 8){
                                loadurl = url+"&event1=赚钱视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 9){
                                loadurl = url+"&event1=任务视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else if(videotype == 10){
                                loadurl = url+"&event1=新人视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }else{
                                loadurl = url+"&event1=其他视频"+"&event2=点击_"+ Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                            }
                            Utils.sendInfoToServer(loadurl);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Close is handled once per showing. The reward applies only if the video
                        // played through, because a skip or no completion leaves callStrStatus
                        // other than "complete".
                        if(!lock_three){
                            lock_three = true;
                            if(callStrStatus.equals("complete")){
                                // Consumed before granting, so a repeated close or a later close
                                // of an unfinished video grants nothing.
                                callStrStatus = "error";
                                String compete_url = "";
                                if(videotype == 1){
                                    // Type 1 marks today's sign-in as done and raises the daily
                                    // and total sign counts. The daily keys are suffixed with
                                    // PigApplication.dateStr, so they reset on a new date, while
                                    // signTimes is stored under a fixed key. No money is added.
                                    PigApplication.viewType = 1;
                                    PigApplication.todayTimes ++;
                                    PigApplication.isTodaySign = true;
                                    PigApplication.todaySignIsOver = true;
                                    SPUtils.put(PigApplication.sAppContext,"todaySignIsOver"+PigApplication.dateStr,PigApplication.todaySignIsOver);
                                    SPUtils.put(PigApplication.sAppContext,"todayTimes"+PigApplication.dateStr,PigApplication.todayTimes);
                                    SPUtils.put(PigApplication.sAppContext,"isTodaySign"+PigApplication.dateStr,PigApplication.isTodaySign);
                                    PigApplication.signTimes ++;
                                    SPUtils.put(PigApplication.sAppContext,"signTimes",PigApplication.signTimes);
                                    compete_url = url+"&event1=任务视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }else if(videotype == 2){
                                    PigApplication.viewType = 1;
                                    // US symbols force '.' as the decimal separator, so the
                                    // formatted text can be parsed back by Double.valueOf under
                                    // any device locale.
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                    double reward = 0;
                                    // The reward range narrows as the wallet grows: below 10 it
                                    // uses 0.1 to 0.4, from 10 up to 15 it uses 0.05 to 0.15, and
                                    // from 15 on it uses 0.01 to 0.02. Format then parse rounds to
                                    // two decimals, for example 0.2371 becomes "0.24" and then
                                    // 0.24.
                                    if(PigApplication.muWallet < 10){
                                        reward = Utils.nextDouble(0.1,0.4);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else if(PigApplication.muWallet >= 10 && PigApplication.muWallet < 15){
                                        reward = Utils.nextDouble(0.05,0.15);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else{
                                        reward = Utils.nextDouble(0.01,0.02);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }
                                    PigApplication.todayTimes ++;
                                    SPUtils.put(PigApplication.sAppContext,"todayTimes"+PigApplication.dateStr,PigApplication.todayTimes);
                                    // The dialog text gets the rounded reward before the wallet is
                                    // updated and saved below, so the shown amount and the added
                                    // amount are the same value.
                                    AClientFunction.updateReceiveText("完成视频广告奖励任务",reward);
                                    AClientFunction.showReceiveView();
                                    PigApplication.muWallet = PigApplication.muWallet + reward;
                                    SPUtils.put(PigApplication.sAppContext,"muWallet",PigApplication.muWallet);
                                    compete_url = url+"&event1=任务视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }else if(videotype == 3){
                                    // Type 3 raises the overall exchange count, refreshes its
                                    // display, opens the exchange view and saves the count under
                                    // "all_time".
                                    PigApplication.allTimes ++;
                                    AClientFunction.updateExchangeTimes();
                                    AClientFunction.showExchangeView();
                                    SPUtils.put(PigApplication.sAppContext,"all_time",PigApplication.allTimes);
                                    compete_url = url+"&event1=换购视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }else if(videotype == 4){
                                    // Type 4 does the same as type 3 but does not open the
                                    // exchange view.
                                    PigApplication.allTimes ++;
                                    AClientFunction.updateExchangeTimes();
                                    SPUtils.put(PigApplication.sAppContext,"all_time",PigApplication.allTimes);
                                    compete_url = url+"&event1=换购视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }else if(videotype == 5){
                                    // Type 5 pays a tiered wallet reward and shows the receive
                                    // view with viewType 0, without touching the daily count.
                                    PigApplication.viewType = 0;
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                    double reward = 0;
                                    if(PigApplication.muWallet < 10){
                                        reward = Utils.nextDouble(0.1,0.4);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else if(PigApplication.muWallet >= 10 && PigApplication.muWallet < 15){
                                        reward = Utils.nextDouble(0.05,0.15);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else{
                                        reward = Utils.nextDouble(0.01,0.02);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }
                                    AClientFunction.updateReceiveText("完成视频广告奖励任务",reward);
                                    AClientFunction.showReceiveView();
                                    PigApplication.muWallet = PigApplication.muWallet + reward;
                                    SPUtils.put(PigApplication.sAppContext,"muWallet",PigApplication.muWallet);
                                    compete_url = url+"&event1=赚钱视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }else if(videotype == 6){
                                    // Type 6 pays like type 2 and raises the daily count, but only
                                    // updates the receive text without calling showReceiveView.
                                    PigApplication.viewType = 1;
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                    double reward = 0;
                                    if(PigApplication.muWallet < 10){
                                        reward = Utils.nextDouble(0.1,0.4);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else if(PigApplication.muWallet >= 10 && PigApplication.muWallet < 15){
                                        reward = Utils.nextDouble(0.05,0.15);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else{
                                        reward = Utils.nextDouble(0.01,0.02);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }
                                    PigApplication.todayTimes ++;
                                    SPUtils.put(PigApplication.sAppContext,"todayTimes"+PigApplication.dateStr,PigApplication.todayTimes);
                                    AClientFunction.updateReceiveText("完成视频广告奖励任务",reward);
                                    PigApplication.muWallet = PigApplication.muWallet + reward;
                                    SPUtils.put(PigApplication.sAppContext,"muWallet",PigApplication.muWallet);
                                    compete_url = url+"&event1=任务视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }else if(videotype == 7){
                                    // Type 7 only raises and saves the daily count, with no wallet
                                    // reward.
                                    PigApplication.viewType = 1;
                                    PigApplication.todayTimes ++;
                                    SPUtils.put(PigApplication.sAppContext,"todayTimes"+PigApplication.dateStr,PigApplication.todayTimes);
                                    compete_url = url+"&event1=任务视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }else if(videotype == 8){
                                    // Type 8 pays like type 5 with viewType 0, but it also only
                                    // updates the text and does not open the receive view.
                                    PigApplication.viewType = 0;
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                    double reward = 0;
                                    if(PigApplication.muWallet < 10){
                                        reward = Utils.nextDouble(0.1,0.4);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else if(PigApplication.muWallet >= 10 && PigApplication.muWallet < 15){
                                        reward = Utils.nextDouble(0.05,0.15);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else{
                                        reward = Utils.nextDouble(0.01,0.02);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }
                                    AClientFunction.updateReceiveText("完成视频广告奖励任务",reward);
                                    PigApplication.muWallet = PigApplication.muWallet + reward;
                                    SPUtils.put(PigApplication.sAppContext,"muWallet",PigApplication.muWallet);
                                    compete_url = url+"&event1=赚钱视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }else if(videotype == 9){
                                    // Type 9 pays a tiered reward with its own dialog text, raises
                                    // the daily count and marks the daily task sign-in as done
                                    // under a dated key.
                                    PigApplication.viewType = 1;
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                    double reward = 0;
                                    if(PigApplication.muWallet < 10){
                                        reward = Utils.nextDouble(0.1,0.4);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else if(PigApplication.muWallet >= 10 && PigApplication.muWallet < 15){
                                        reward = Utils.nextDouble(0.05,0.15);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else{
                                        reward = Utils.nextDouble(0.01,0.02);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }
                                    PigApplication.todayTimes ++;
                                    SPUtils.put(PigApplication.sAppContext,"todayTimes"+PigApplication.dateStr,PigApplication.todayTimes);
                                    AClientFunction.updateReceiveText("签到完成",reward);
                                    AClientFunction.showReceiveView();
                                    PigApplication.muWallet = PigApplication.muWallet + reward;
                                    PigApplication.todaySignIsOver_task = true;
                                    SPUtils.put(PigApplication.sAppContext,"muWallet",PigApplication.muWallet);
                                    SPUtils.put(PigApplication.sAppContext,"todaySignIsOver_task"+PigApplication.dateStr,PigApplication.todaySignIsOver_task);
                                    compete_url = url+"&event1=任务视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }else if(videotype == 10){
                                    // Type 10 pays a tiered reward with viewType 0, opens the
                                    // receive view and leaves the daily count alone. It has its
                                    // own event label.
                                    PigApplication.viewType = 0;
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                                    double reward = 0;
                                    if(PigApplication.muWallet < 10){
                                        reward = Utils.nextDouble(0.1,0.4);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else if(PigApplication.muWallet >= 10 && PigApplication.muWallet < 15){
                                        reward = Utils.nextDouble(0.05,0.15);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }else{
                                        reward = Utils.nextDouble(0.01,0.02);
                                        reward = Double.valueOf(decimalFormat.format(reward));
                                    }
                                    AClientFunction.updateReceiveText("完成视频广告奖励任务",reward);
                                    AClientFunction.showReceiveView();
                                    PigApplication.muWallet = PigApplication.muWallet + reward;
                                    SPUtils.put(PigApplication.sAppContext,"muWallet",PigApplication.muWallet);
                                    compete_url = url+"&event1=新人视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }else{
                                    // Unknown types get no reward; only the completion event is
                                    // sent.
                                    compete_url = url+"&event1=其他视频"+"&event2=完成_"+Utils.getMetaData(mActivity,"UMENG_CHANNEL")+"_"+mActivity.getResources().getString(R.string.app_name);
                                }
                                // The completion event is sent only on this rewarded path, so
                                // closes after skipped or unfinished videos report nothing.
                                Utils.sendInfoToServer(compete_url);
                            }
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        // The only place that allows a reward; onAdClose checks for this value.
                        callStrStatus = "complete";
                    }

                    // Does nothing, so callStrStatus keeps whatever value it had.
                    @Override
                    public void onVideoError() {
                    }

                    // The SDK's reward verification result is ignored; whether a reward is granted
                    // depends only on callStrStatus.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Marks the showing as skipped, so the following onAdClose grants no
                        // reward and sends no completion event.
                        callStrStatus = "skipped";
                    }
                });
                // Download progress for app-install ads is received, but every callback does
                // nothing.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

        });
    }
}
