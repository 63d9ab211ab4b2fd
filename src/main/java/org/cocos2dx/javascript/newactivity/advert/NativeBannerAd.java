/*
 * Keeps one template banner ad loaded ahead of time. loadNextBannerAd asks the ad SDK for one
 * express ad, renders it and stores its view in bannerAdView for the next panel that shows it. A
 * View can have only one parent, so claer detaches it from its current panel before another panel
 * adds it. expressSlot, removeFromParent and ExpressAdListener are package-level helpers that
 * NativeInteractionAd reuses.
 */
package org.cocos2dx.javascript.newactivity.advert;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.Constant;

/**
 * 浮层里的大图广告。bannerAdView 是已渲染好的下一条，放进浮层后再加载新的一条。
 */
public class NativeBannerAd {
    /**
     * Null until the first successful load and replaced on each later success. Errors and empty
     * results leave the previous view in place.
     */
    public static View bannerAdView;

    public static void loadNextBannerAd(int width, int height) {
        // The result arrives through the callback, so right after this call, readers still see the
        // older view or null.
        TTAdManagerHolder.get().createAdNative(PigApplication.sAppContext).loadBannerExpressAd(expressSlot(Constant.BannerCode, width, height), new ExpressAdListener() {
            @Override
            void onAdView(View view) {
                bannerAdView = view;
            }
        });
    }

    //从所在浮层取下，下一个浮层才能放入
    public static void claer() {
        removeFromParent(bannerAdView);
    }

    /**
     * Requests one ad per call, with the given width and height as the accepted express size.
     * Callers pass 280×0 for the banner and 360×0 for the interaction ad.
     */
    static AdSlot expressSlot(String codeId, int width, int height) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
    }

    static void removeFromParent(View view) {
        // Does nothing for null or for a view with no parent, so claer can be called whether or
        // not the ad is on screen.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 模板广告加载后渲染，交出广告的 View。
     */
    abstract static class ExpressAdListener implements TTAdNative.NativeExpressAdListener {

        abstract void onAdView(View view);

        @Override
        public void onError(int code, String message) {
            Log.d("xxx express err", code + " " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty result returns early and keeps the stored view unchanged.
            if (ads == null || ads.size() == 0) {
                return;
            }
            TTNativeExpressAd ad = ads.get(0);
            // The view is handed over right after render() is called, not from a render callback.
            ad.render();
            onAdView(ad.getExpressAdView());
        }
    }
}
