/*
 * Uses the same preload pattern as NativeBannerAd for the interaction ad slot, reusing its slot
 * builder, listener and detach helper. interactionAdView holds the latest rendered view, or null
 * before the first successful load.
 */
package org.cocos2dx.javascript.newactivity.advert;

import android.view.View;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.toutiao.config.TTAdManagerHolder;
import org.cocos2dx.javascript.utils.Constant;

/**
 * 插屏浮层里的广告。interactionAdView 是已渲染好的下一条，放进浮层后再加载新的一条。
 */
public class NativeInteractionAd {
    public static View interactionAdView;

    public static void loadNextInterExpressAd(int width, int height) {
        TTAdManagerHolder.get().createAdNative(PigApplication.sAppContext).loadInteractionExpressAd(NativeBannerAd.expressSlot(Constant.IntercationCode, width, height), new NativeBannerAd.ExpressAdListener() {
            @Override
            void onAdView(View view) {
                interactionAdView = view;
            }
        });
    }

    //从所在浮层取下，下一个浮层才能放入
    public static void claer() {
        // Detaching is needed because a view can sit in only one parent at a time.
        NativeBannerAd.removeFromParent(interactionAdView);
    }
}
