// Stand-in for the ad SDK com.bytedance.sdk.openadsdk: the ad loader interface and its listeners.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Declares only four of the SDK's loaders; the SDK's interface has more, such as
 * loadFullScreenVideoAd.
 */
public interface TTAdNative {

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);

    void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout);

    void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener);

    void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener);
}
