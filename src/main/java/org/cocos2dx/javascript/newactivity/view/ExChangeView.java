/*
 * A reward-exchange panel that is inflated once and then laid over a caller-supplied container.
 * setContent fills it with a prize picture, the number of watches the exchange costs, and the
 * stock figures, and it loads a shared banner ad into its slot. The handler is registered with
 * PigApplication, which forwards video results to it; a successful result takes the cost off
 * PigApplication.allTimes, saves it, and lowers the shown stock. Buttons either start a video ad
 * or open ExChangeActivity. The content view and its container live in static fields, so the
 * static onDismiss acts on the most recently built and shown panel.
 */
package org.cocos2dx.javascript.newactivity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.freestyle.thug.R;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.newactivity.AClientFunction;
import org.cocos2dx.javascript.newactivity.ExChangeActivity;
import org.cocos2dx.javascript.newactivity.advert.NativeBannerAd;
import org.cocos2dx.javascript.utils.SPUtils;

public class ExChangeView {
    /**
     * Static so the static onDismiss can reach it; each new ExChangeView overwrites it, and only
     * the newest panel can then be removed.
     */
    static View contentView;
    /**
     * Set by show; it stays null until then, and onDismiss checks for that before removing the
     * view.
     */
    static ViewGroup viewGroup;

    Context mContext;
    TextView stockTv;
    TextView allStockTv;
    ImageView picIv;
    ImageView closeIv;
    RelativeLayout clickLay;
    TextView explainTv;
    TextView exchangeTv;
    TextView seeVideoTv;
    //大广告
    FrameLayout bigGoldAd;
    ProgressBar mProgressbar;
    /**
     * Stock shown on the progress bar and in the text; it starts from setContent and drops by one
     * on each successful video.
     */
    int mStock;
    //兑换所需次数
    int mCount;
    //兑换品图片
    String mPicStr;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //用来接收信息的解耦信息的类
            if (msg.what == 274) {
                Toast.makeText(mContext, "handler", Toast.LENGTH_SHORT).show();
                Bundle bundle = msg.getData();
                //在获取解耦信息传递过来的判断Boolean值是否成功看视频
                boolean success = bundle.getBoolean("state");
                if (success) {
                    //观看成功
                    PigApplication.allTimes -= mCount;
                    SPUtils.put(PigApplication.sAppContext, "all_time",  PigApplication.allTimes);
                    //文本显示 观看成功
                    stockTv.setText(PigApplication.allTimes + "");
                    //切换按钮显示
                    if (PigApplication.allTimes >= mCount) {
                        seeVideoTv.setVisibility(View.INVISIBLE);
                        exchangeTv.setVisibility(View.VISIBLE);
                    } else {
                        seeVideoTv.setVisibility(View.VISIBLE);
                        exchangeTv.setVisibility(View.INVISIBLE);
                    }
                    //库存减1
                    mStock--;
                    mProgressbar.setProgress(mStock);
                    explainTv.setText("库存剩余" + mStock + "件");

                }
            }
        }

    };

    /**
     * Registers the handler before any view exists, so a video result that arrives between
     * construction and setContent would reach views whose stock fields are still 0.
     */
    public ExChangeView(Context context) {
        mContext = context;
        //消息接受处理类
        PigApplication.instance.setHandler(handler);
        //得到需要显示widow 视图
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_exchange, null, false);
        //        绑定控件
        clickLay = contentView.findViewById(R.id.lanjie_lay);
        closeIv = contentView.findViewById(R.id.close_view_iv);
        picIv = contentView.findViewById(R.id.img_icon);
        stockTv = contentView.findViewById(R.id.stock_tv);
        allStockTv = contentView.findViewById(R.id.all_stock_tv);
        mProgressbar = contentView.findViewById(R.id.progress_bar_h);
        explainTv = contentView.findViewById(R.id.tv_kucun);
        seeVideoTv = contentView.findViewById(R.id.goto_seev_tv);
        exchangeTv = contentView.findViewById(R.id.goto_exchange_tv);
        bigGoldAd = contentView.findViewById(R.id.fl_ad);

        //        拦截返回键
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // An empty listener still makes the layout clickable, so taps on it are consumed and do
        // not reach the views underneath.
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
        exchangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the global showvideo flag before it opens the exchange screen, and it
                // passes the current picture URL under the key "picUrl".
                PigApplication.showvideo = true;
                //兑换页面
                Intent intent = new Intent(mContext, ExChangeActivity.class);
                intent.putExtra("picUrl", mPicStr);
                mContext.startActivity(intent);
            }
        });
        // Request code 4 identifies this caller to AClientFunction.showVideoAd; the outcome comes
        // back through the handler.
        seeVideoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //观看视频获取兑换券
                AClientFunction.showVideoAd(4);
            }
        });

    }
//获取画面接口包含图片所需的观看次数,最大库存,和当前库存
    public void setContent(String picStr, int count, int maxStock, int stock) {
        // All four values are stored or shown as given. The picture is loaded by Glide from
        // picStr, and maxStock becomes the progress bar's upper bound.
        mCount = count;
        mPicStr = picStr;
        mStock = stock;
        if (PigApplication.allTimes >= mCount) {
            seeVideoTv.setVisibility(View.INVISIBLE);
            exchangeTv.setVisibility(View.VISIBLE);
        } else {
            seeVideoTv.setVisibility(View.VISIBLE);
            exchangeTv.setVisibility(View.INVISIBLE);
        }
        Glide.with(mContext).load(picStr).into(picIv);
        stockTv.setText(PigApplication.allTimes + "");
        allStockTv.setText("/" + count + "）");
        mProgressbar.setMax(maxStock);
        mProgressbar.setProgress(stock);
        explainTv.setText("库存剩余" + stock + "件");
        // Clears the ad slot first, because a view can have only one parent. The shared banner
        // view is attached only if one exists, and then the next banner is requested.
        bigGoldAd.removeAllViews();
        if (NativeBannerAd.bannerAdView != null) {
            bigGoldAd.addView(NativeBannerAd.bannerAdView);
            NativeBannerAd.loadNextBannerAd(280, 0);
        }
        setStock();
    }

    /**
     * Toggles between the video and exchange buttons from the current balance, which is the same
     * test used in setContent and the handler, and it refreshes the balance text.
     */
    public void setStock() {
        if (PigApplication.allTimes >= mCount) {
            seeVideoTv.setVisibility(View.INVISIBLE);
            exchangeTv.setVisibility(View.VISIBLE);
        } else {
            seeVideoTv.setVisibility(View.VISIBLE);
            exchangeTv.setVisibility(View.INVISIBLE);
        }
        stockTv.setText(PigApplication.allTimes + "");
    }

//    显示view
    public void show(ViewGroup view) {
        viewGroup = view;
        // The parent check stops a second addView from throwing when show is called again while
        // the panel is still attached.
        if (contentView.getParent() == null) {
            viewGroup.addView(contentView);
        }
    }
//    最终销毁窗口
    public static void onDismiss() {
        // Clears the banner ad before it detaches the panel from the last container passed to
        // show.
        NativeBannerAd.claer();
        if (viewGroup != null) {
            viewGroup.removeView(contentView);
        }

    }
}
