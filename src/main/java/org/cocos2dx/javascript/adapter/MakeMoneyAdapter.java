/*
 * Fills a RecyclerView from the caller's list of MoneyBean rows, showing each reward as
 * "+amount元", and passes row taps to one listener. delData and addData change that same list but
 * do not notify the adapter. The caller has to call the matching notify method afterwards, or the
 * shown rows and getItemCount drift apart.
 */
package org.cocos2dx.javascript.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freestyle.thug.R;

import java.text.DecimalFormat;
import java.util.List;

import org.cocos2dx.javascript.bean.MoneyBean;

/**
 * 视频赚钱列表，每行显示该行的奖励金额。
 */
public class MakeMoneyAdapter extends RecyclerView.Adapter<MakeMoneyAdapter.MoneyViewHolder> {

    private Context mContext;
    private List<MoneyBean> mPriceList;
    /**
     * The "0.00" pattern always prints two decimals, so 0.3 is shown as "0.30".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until set; taps are ignored while it is null.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public MakeMoneyAdapter(Context context, List<MoneyBean> priceList) {
        this.mContext = context;
        // The list is kept by reference, not copied, so the caller and the adapter see the same
        // rows.
        this.mPriceList = priceList;
    }

    //删除领过的一行
    public void delData(int position) {
        // Removes by index; an index outside 0..size-1 throws IndexOutOfBoundsException.
        mPriceList.remove(position);
    }

    //在末尾补一行
    public void addData() {
        // The new MoneyBean draws its own random price when it is constructed.
        mPriceList.add(new MoneyBean());
    }

    @Override
    public MoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_money, parent, false);
        return new MoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoneyViewHolder holder, int position) {
        holder.priceTv.setText("+" + df.format(mPriceList.get(position).getPrice()) + "元");
        // The listener is set again on every bind, because a recycled holder may now stand for a
        // different row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    // The position is read when the tap happens, not when the row was bound. After
                    // rows are removed, the callback gets the row's current place.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPriceList.size();
    }

    class MoneyViewHolder extends RecyclerView.ViewHolder {
        private TextView priceTv;

        public MoneyViewHolder(View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.price_tv);
        }
    }
}
