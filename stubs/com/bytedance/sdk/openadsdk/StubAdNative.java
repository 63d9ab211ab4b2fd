// Stand-in for the ad SDK com.bytedance.sdk.openadsdk: the ad loader and the plain ads it hands out.
// Every load answers at once, on the caller's thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class StubAdNative implements TTAdNative {

    private final Context context;

    StubAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onRewardVideoAdLoad(new RewardVideoAd());
        listener.onRewardVideoCached();
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        listener.onSplashAdLoad(new SplashAd(context));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        ads.add(new ExpressAd(context, adSlot.expressWidthDp, adSlot.expressHeightDp));
        listener.onNativeExpressAdLoad(ads);
    }

    // White text on a coloured ground, filling its parent: the face of the video and splash ads.
    static TextView fullScreenText(Context context, String background, String text) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.parseColor(background));
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    // Shown by RewardVideoActivity, which reports to the listener set here.
    static class RewardVideoAd implements TTRewardVideoAd {

        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            // Nothing is ever downloaded.
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            RewardVideoActivity.sListener = listener;
            activity.startActivity(new Intent(activity, RewardVideoActivity.class));
        }
    }

    // A full-screen coloured view; it ends once, skipped by a tap or timed out after 3 seconds.
    static class SplashAd implements TTSplashAd {

        private final Context context;
        private AdInteractionListener listener;
        private TextView view;
        private boolean ended;

        SplashAd(Context context) {
            this.context = context;
        }

        @Override
        public View getSplashView() {
            if (view == null) {
                view = fullScreenText(context, "#3f8fd2", "开屏广告（点击跳过）");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onAdShow and onAdClicked are never called in this stub, while the real
                        // SDK reports when the splash shows and when it is clicked.
                        if (!ended) {
                            ended = true;
                            if (listener != null) {
                                listener.onAdSkip();
                            }
                        }
                    }
                });
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ended) {
                            ended = true;
                            if (listener != null) {
                                listener.onAdTimeOver();
                            }
                        }
                    }
                }, 3000);
            }
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }
    }

    // A grey TextView 广告 of the accepted size (height wraps its content when 0).
    static class ExpressAd implements TTNativeExpressAd {

        private final TextView view;

        ExpressAd(Context context, float widthDp, float heightDp) {
            float density = context.getResources().getDisplayMetrics().density;
            int width = (int) (widthDp * density + 0.5f);
            int height = heightDp == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (heightDp * density + 0.5f);
            view = new TextView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            view.setBackgroundColor(Color.parseColor("#dddddd"));
            view.setTextColor(Color.parseColor("#333333"));
            view.setGravity(Gravity.CENTER);
            view.setText("广告");
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        public void render() {
            // The view is ready at once.
        }
    }
}
