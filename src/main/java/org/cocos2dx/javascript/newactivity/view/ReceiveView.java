/*
 * A reward panel that shows a title and an amount formatted to two decimals, with a banner ad slot
 * beneath. The close and delete buttons both dismiss it. The video button asks AClientFunction for
 * a video ad with a code chosen from PigApplication.viewType. The view and its container are kept
 * per instance, so each ReceiveView dismisses only its own panel.
 */
package org.cocos2dx.javascript.newactivity.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.freestyle.thug.R;

import java.text.DecimalFormat;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.newactivity.AClientFunction;
import org.cocos2dx.javascript.newactivity.advert.NativeBannerAd;

/**
 * Reward panel showing a title and amount. onDismiss removes this panel from where it was shown.
 */
public class ReceiveView {
    /**
     * An instance field, unlike in the other panels, so several ReceiveView objects do not
     * overwrite one another's views.
     */
    View contentView;
    ViewGroup viewGroup;
    Context mContext;
    TextView titleTv;
    TextView priceTv;
    ImageView closeIv;
    RelativeLayout clickLay;
    //大广告
    FrameLayout bigGoldAd;
    ImageView deleteIv;
    ImageView videoBtn;

    public ReceiveView(Context context) {
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.receiveview, null, false);
        clickLay = contentView.findViewById(R.id.lanjie_lay);
        titleTv = contentView.findViewById(R.id.title_tv);
        priceTv = contentView.findViewById(R.id.price_tv);
        closeIv = contentView.findViewById(R.id.dialog_close_iv);
        deleteIv = contentView.findViewById(R.id.delete_tv);
        videoBtn = contentView.findViewById(R.id.see_video_btn);
        bigGoldAd = contentView.findViewById(R.id.fl_ad);

        // The ad slot starts empty; setContent fills it.
        bigGoldAd.removeAllViews();
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // Makes the background layout clickable, so touches on it are used up and never reach what
        // lies behind the panel.
        clickLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
            }
        });
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();

            }
        });
        videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A viewType of 1 asks for video code 6, and any other value asks for code 8.
                if (PigApplication.viewType == 1) {
                    AClientFunction.showVideoAd(6);
                } else {
                    AClientFunction.showVideoAd(8);
                }

            }
        });

    }

    /**
     * The pattern always gives at least one integer digit and exactly two decimals: 1.5 becomes
     * "1.50", and 0.005 is rounded by DecimalFormat's default half-even mode.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public void setContent(String title, double price) {
        titleTv.setText(title);
        // Example: a price of 2.3 shows as "+2.30元".
        priceTv.setText("+" + df.format(price) + "元");
        // Clearing the slot first lets the shared banner view be moved here even when another
        // panel held it before. The next banner is requested only when a banner existed.
        bigGoldAd.removeAllViews();
        if (NativeBannerAd.bannerAdView != null) {
            bigGoldAd.addView(NativeBannerAd.bannerAdView);
            NativeBannerAd.loadNextBannerAd(280, 0);
        }
    }

    public void show(ViewGroup view) {
        viewGroup = view;
        // Guards against adding the same view twice, which would throw because it already has a
        // parent.
        if (contentView.getParent() == null) {
            viewGroup.addView(contentView);
        }
    }
    //最终销毁窗口
    public void onDismiss() {
        // Clears the banner ad before it removes the panel; if show was never called, only the ad
        // is cleared.
        NativeBannerAd.claer();
        if (viewGroup != null) {
            viewGroup.removeView(contentView);
        }

    }
}
