/*
 * Static entry through which screens lay ads and panels over the current activity's content frame.
 * setmActivity stores the activity, builds the single reward panel and exchange panel, and starts
 * loading the reward video, banner and interaction ads. Every other method reuses those objects,
 * so calling one before setmActivity throws a NullPointerException. openInterView adds an
 * interaction panel only while interLock is false and sets the flag, so repeated calls add at most
 * one panel until the flag is cleared.
 */
package org.cocos2dx.javascript.newactivity;

import android.app.Activity;
import android.view.ViewGroup;

import org.cocos2dx.javascript.newactivity.advert.NativeBannerAd;
import org.cocos2dx.javascript.newactivity.advert.NativeInteractionAd;
import org.cocos2dx.javascript.newactivity.advert.NativeVideoAd;
import org.cocos2dx.javascript.newactivity.view.ExChangeView;
import org.cocos2dx.javascript.newactivity.view.InteractionView;
import org.cocos2dx.javascript.newactivity.view.ReceiveView;
import org.cocos2dx.javascript.utils.Constant;

/**
 * 页面调用广告和浮层的入口。setmActivity 要在首页 onCreate 中最先调用。
 */
public class AClientFunction {
    //插屏浮层显示中，关闭按钮才会清除
    public static boolean interLock = false;

    private static Activity mActivity;
    private static ReceiveView receiveView;
    private static ExChangeView exChangeView;

    /**
     * Calling this again replaces the activity and builds new panels, dropping the old ones.
     */
    public static void setmActivity(Activity activity) {
        mActivity = activity;
        receiveView = new ReceiveView(activity);
        exChangeView = new ExChangeView(activity);
        NativeVideoAd.loadAndShowVideoAd(Constant.RewardVideoCode, activity);
        // The banner is requested 280 wide and the interaction ad 360 wide. Each load fills its
        // class's static view later, when the callback arrives.
        NativeBannerAd.loadNextBannerAd(280, 0);
        NativeInteractionAd.loadNextInterExpressAd(360, 0);
    }

    public static void showVideoAd(int type) {
        NativeVideoAd.showVideoAd(type);
    }

    public static void openInterView() {
        if (!interLock) {
            interLock = true;
            // The view is built new on each opening and added to the current content frame.
            new InteractionView(mActivity).show(getContentView());
        }
    }

    //领取奖励浮层
    public static void updateReceiveText(String title, double price) {
        receiveView.setContent(title, price);
    }

    public static void showReceiveView() {
        receiveView.show(getContentView());
    }

    //兑换浮层
    public static void updatContent(String picStr, int count, int maxStock, int stock) {
        // This only fills in the panel; showExchangeView must follow for it to appear.
        exChangeView.setContent(picStr, count, maxStock, stock);
    }

    public static void updateExchangeTimes() {
        exChangeView.setStock();
    }

    public static void showExchangeView() {
        exChangeView.show(getContentView());
    }

    /**
     * android.R.id.content is the frame that holds the activity's layout. Panels added to it draw
     * above the whole screen.
     */
    private static ViewGroup getContentView() {
        return mActivity.findViewById(android.R.id.content);
    }
}
