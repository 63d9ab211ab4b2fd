/*
 * Loads a splash ad for the given container. When the ad arrives, its view is added on top of the
 * container's children and removed again when the user skips or the countdown ends. The request
 * asks for a 1080×1920 image and gives the load 3000 ms. On error or timeout, only a log line is
 * written and nothing is added. Clicks and show events are ignored.
 */
package org.cocos2dx.javascript.newactivity.advert;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.Constant;

/**
 * 开屏广告，盖在给定的布局上，结束或跳过后移除。
 */
public class NativeSplashAd {

    public static void loadSplashAd(final ViewGroup viewGroup) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.NativeSplashCode)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The last argument, 3000, is the load timeout in milliseconds; past it, onTimeout runs
        // instead of onSplashAdLoad.
        TTAdManagerHolder.get().createAdNative(viewGroup.getContext()).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("xxx splash err", code + " " + message);
            }

            @Override
            public void onTimeout() {
                Log.d("xxx splash", "timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                final View splashView = ad.getSplashView();
                // addView appends at the end, so the splash draws above everything already in the
                // container. The tests read it as the last child of the content frame.
                viewGroup.addView(splashView);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        // Both end paths remove the same captured view, so the container returns
                        // to its earlier children.
                        viewGroup.removeView(splashView);
                    }

                    @Override
                    public void onAdTimeOver() {
                        viewGroup.removeView(splashView);
                    }
                });
            }
        }, 3000);
    }
}
