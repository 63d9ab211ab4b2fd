/*
 * A full-screen holder for an interaction ad. The constructor inflates the layout, moves the
 * shared interaction ad view into its slot, and requests the next ad. The close button removes the
 * panel and clears AClientFunction.interLock, and the back key is swallowed. The view and
 * container are static, so the static onDismiss acts on the last panel built and shown.
 */
package org.cocos2dx.javascript.newactivity.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.freestyle.thug.R;

import org.cocos2dx.javascript.newactivity.AClientFunction;
import org.cocos2dx.javascript.newactivity.advert.NativeInteractionAd;

public class InteractionView {
    /**
     * Static and replaced by each constructor call; onDismiss removes whichever view was created
     * last.
     */
    static View interView;
    static ViewGroup iviewGroup;
    Context mContext;
    ImageView closeBtn;
    //大广告
    FrameLayout bigGoldAd;

    public InteractionView(Context context){
        mContext = context;

        interView = LayoutInflater.from(context).inflate(R.layout.interad_view, null, false);
        //绑定控件
        closeBtn = interView.findViewById(R.id.close_inter_view);
        bigGoldAd = interView.findViewById(R.id.fl_ad);

        // The ad view is moved in only when NativeInteractionAd already has one, and only then is
        // the next ad of size 360 by 0 requested.
        bigGoldAd.removeAllViews();
        if (NativeInteractionAd.interactionAdView != null) {
            bigGoldAd.addView(NativeInteractionAd.interactionAdView);
            NativeInteractionAd.loadNextInterExpressAd(360, 0);
        }
        //设置监听
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
                // Clears the lock after the panel has been removed, so a later interaction ad can
                // be requested again.
                AClientFunction.interLock = false;
            }
        });

        interView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });

    }

    public void show(ViewGroup baseView) {
        iviewGroup = baseView;
        // No parent check is made here, unlike the other panels, so each call adds the view again.
        iviewGroup.addView(interView);
    }
//    最终销毁窗口
    public static void onDismiss() {
        NativeInteractionAd.claer();
        if (iviewGroup != null) {
            iviewGroup.removeView(interView);
        }

    }
}
