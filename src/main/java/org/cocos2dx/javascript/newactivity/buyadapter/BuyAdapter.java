/*
 * Fills a RecyclerView with shopping rows, one per WareBean. Each row shows a Glide-loaded
 * picture, a title, a struck-through original price, a claim counter and the remaining stock as
 * text and as a progress bar. Stock numbers live in a separate Integer array that is read at the
 * same position as the ware list, so the two must stay aligned and the array must be at least as
 * long as the list. A mode value picks which overlay covers every row, and each setter replaces
 * its state and calls notifyDataSetChanged so every visible row rebinds. Clicks on the counter
 * text go to a listener registered through setOnItemClickLitener.
 */
package org.cocos2dx.javascript.newactivity.buyadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.freestyle.thug.R;

import java.util.List;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.bean.WareBean;

public class BuyAdapter extends RecyclerView.Adapter {


    /**
     * Taken lazily from the first parent in onCreateViewHolder, then used by Glide and the toast
     * in onBindViewHolder.
     */
    private Context mContext;
    private Activity mActivity;
    private LayoutInflater inflater;
    private List<WareBean> mWareList;
    /**
     * Parallel to mWareList by index; each entry is unboxed to an int in onBindViewHolder, so a
     * null entry there throws.
     */
    private Integer[] mStockList;
    /**
     * Overlay mode applied to all rows at once; the values 0, 1 and 2 are handled in
     * onBindViewHolder.
     */
    private int isStart;


    /**
     * The activity is stored but not used as the context; mContext stays null until the first view
     * holder is created.
     */
    public BuyAdapter(Activity activity, List<WareBean> wareBeans, Integer[] stockList, int startType) {
        this.mActivity = activity;
        this.mWareList = wareBeans;
        this.mStockList = stockList;
        this.isStart = startType;
    }

    /**
     * A null array is ignored and no rebind happens, so the previous stock values stay on screen.
     */
    public void setStockData(Integer[] stockList) {
        if (stockList != null) {
            mStockList = stockList;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Switches the overlay mode for every row and rebinds all of them.
     */
    public void seTimeLock(int startType) {
        this.isStart = startType;
        this.notifyDataSetChanged();
    }


    /**
     * Replaces the ware list and rebinds every row, so the current stock array must already match
     * the new list's length.
     */
    public void setWareData(List<WareBean> wareBeans) {
        mWareList = wareBeans;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and inflater are cached on the first call and reused for every later holder.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.rv_item_shopping, parent, false);
        return new BuyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BuyViewHolder) {
            if (mWareList != null && mWareList.size() > 0) {
                WareBean wareBean = mWareList.get(position);
                // Stock comes from the parallel array at the same index, for example position 2
                // reads mStockList[2].
                int stock = mStockList[position];
                // DiskCacheStrategy.DATA keeps the downloaded source data in Glide's disk cache
                // rather than transformed results.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                // The counter shows PigApplication.allTimes over the ware's count, so 3 and 10
                // give "（3/10）". The progress bar's maximum is the ware's total stock and its
                // progress is the remaining stock, so 40 left of 100 fills the bar to 40 percent.
                Glide.with(mContext)
                        .load(wareBean.getPicUrl())
                        .apply(options)
                        .into(((BuyViewHolder) holder).mPicView);
                ((BuyViewHolder) holder).mName.setText(wareBean.getTitle());
                ((BuyViewHolder) holder).mPrice.setText("原价¥" + wareBean.getPrice());
                // 设置中划线并加清晰
                ((BuyViewHolder) holder).mPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                ((BuyViewHolder) holder).mCount.setText("看视频免费领取" + "（" + PigApplication.allTimes + "/" + wareBean.getCount() + "）");
                ((BuyViewHolder) holder).mStock.setText("库存剩余" + stock + "件");
                ((BuyViewHolder) holder).mProgressbar.setMax(wareBean.getStock());
                ((BuyViewHolder) holder).mProgressbar.setProgress(stock);
                // Mode 0 shows the mask with only the start image. Mode 1 hides the mask unless this
                // ware's stock is 0, in which case it shows the over image. Mode 2 shows the mask
                // with the close image. Any other value leaves whatever visibility the recycled
                // holder already had.
                if (isStart == 0) {
                    ((BuyViewHolder) holder).stateRelay.setVisibility(View.VISIBLE);
                    ((BuyViewHolder) holder).startView.setVisibility(View.VISIBLE);
                    ((BuyViewHolder) holder).overView.setVisibility(View.INVISIBLE);
                    ((BuyViewHolder) holder).closeView.setVisibility(View.INVISIBLE);
                } else if (isStart == 1) {
                    if (stock == 0) {
                        ((BuyViewHolder) holder).stateRelay.setVisibility(View.VISIBLE);
                        ((BuyViewHolder) holder).startView.setVisibility(View.INVISIBLE);
                        ((BuyViewHolder) holder).closeView.setVisibility(View.INVISIBLE);
                        ((BuyViewHolder) holder).overView.setVisibility(View.VISIBLE);
                    } else {
                        ((BuyViewHolder) holder).stateRelay.setVisibility(View.INVISIBLE);
                        ((BuyViewHolder) holder).startView.setVisibility(View.INVISIBLE);
                    }
                } else if (isStart == 2) {
                    ((BuyViewHolder) holder).stateRelay.setVisibility(View.VISIBLE);
                    ((BuyViewHolder) holder).startView.setVisibility(View.INVISIBLE);
                    ((BuyViewHolder) holder).overView.setVisibility(View.INVISIBLE);
                    ((BuyViewHolder) holder).closeView.setVisibility(View.VISIBLE);
                }
                // The listener is read at bind time, so one set later only reaches rows that are
                // bound or rebound afterwards.
                if (mOnItemClickLitener != null) {
                    ((BuyViewHolder) holder).mCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read when the click happens instead of captured from
                            // the bind argument, so a row that has since moved reports its current
                            // layout position.
                            int pos = holder.getLayoutPosition();
                            mOnItemClickLitener.onItemClick(holder.itemView, pos);
                        }
                    });
                }
                // 拦截遮罩层上的点击
                ((BuyViewHolder) holder).stateRelay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            } else {
                // Reached when the ware list is null or empty; a toast is shown for each bind call
                // that lands here.
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();

            }

        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the ware list only; the length of the stock array is not checked
        // here.
        return mWareList.size();
    }


    /**
     * Looks up the row's child views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    private class BuyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPicView;
        private TextView mName;
        private TextView mPrice;
        private TextView mCount;
        private TextView mStock;
        private ProgressBar mProgressbar;
        /**
         * Overlay container; its three child images tell the overlay modes apart.
         */
        private RelativeLayout stateRelay;
        private ImageView startView;
        private ImageView overView;
        private ImageView closeView;

        public BuyViewHolder(View view) {
            super(view);
            mPicView = view.findViewById(R.id.img_icon);
            mName = view.findViewById(R.id.tv_name);
            mPrice = view.findViewById(R.id.tv_price);
            mCount = view.findViewById(R.id.tv_qty);
            mStock = view.findViewById(R.id.tv_kucun);
            mProgressbar = view.findViewById(R.id.progress_bar_h);
            stateRelay = view.findViewById(R.id.rl_vi);
            startView = view.findViewById(R.id.img_start_type);
            overView = view.findViewById(R.id.img_over_type);
            closeView = view.findViewById(R.id.img_close_type);
        }
    }


    /**
     * 点击事件
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Takes effect on rows bound after this call; rows already on screen keep their previous click
     * state until they rebind.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int pos);
    }

    /**
     * Converts pixels to dp by dividing by the screen density and adding 0.5 before truncating,
     * which rounds to the nearest whole number; 111 px at density 2.0 gives 55.5 plus 0.5, which
     * is 56.
     */
    public static int px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
