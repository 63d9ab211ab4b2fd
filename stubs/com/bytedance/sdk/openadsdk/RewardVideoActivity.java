// Stand-in for the ad SDK com.bytedance.sdk.openadsdk: the screen a reward video plays on.
// It reports shown and complete when it opens, and closed (once) when tapped or backed out of.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class RewardVideoActivity extends Activity {

    // Set by the ad just before it starts this screen.
    static TTRewardVideoAd.RewardAdInteractionListener sListener;

    private TTRewardVideoAd.RewardAdInteractionListener listener;
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = sListener;
        TextView view = StubAdNative.fullScreenText(this, "#202020", "视频广告（点击关闭）");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        setContentView(view);
        if (listener != null) {
            listener.onAdShow();
            listener.onVideoComplete();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        if (!closed) {
            closed = true;
            if (listener != null) {
                listener.onAdClose();
            }
        }
        finish();
    }
}
