/*
 * RecyclerView adapter for a task screen with three kinds of rows: a sign-in header with a wallet
 * amount and seven day slots, task rows showing an image, title, progress, reward and an action
 * button, and an empty footer. The row kind depends only on position: index 0 is the header, the
 * last index is the footer, and everything in between is a task. Binding reads shared static
 * fields of PigApplication (signTimes, isTodaySign, todayTimes, muWallet, todaySignIsOver_task) at
 * bind or click time, so rows change only when the adapter is told to rebind them. Taps on task
 * buttons go to a registered OnItemClickLitener. Taps on the current day slot call
 * AClientFunction.showVideoAd directly. Two static helpers decide whether two epoch-millisecond
 * strings fall on the same local calendar day.
 */
package org.cocos2dx.javascript.newactivity.buyadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.freestyle.thug.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.bean.TaskBean;
import org.cocos2dx.javascript.newactivity.AClientFunction;

/**
 * Because the row kind is chosen by position, the first and last TaskBean entries take the header
 * and footer slots and their contents are never shown. A list of n entries, with n of two or more,
 * yields n-2 task rows; with exactly two entries only the header and footer appear.
 */
public class TaskAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder to pick
     * the layout and holder class.
     */
    public static final int TOP = 1001;
    public static final int BODY = 1002;
    public static final int BOTTOM = 1003;

    /**
     * May be null after construction; onCreateViewHolder then fills it from the parent, and the
     * Glide call in onBindViewHolder relies on it being set by that time.
     */
    private Context mContext;


    /**
     * Kept as the caller passed it, so changes to that list show up once the adapter is notified;
     * getItemCount and getItemViewType both read its current size, and it must not be null because
     * getItemCount calls size on it.
     */
    private List<TaskBean> mTaskList;
    /**
     * Created lazily on the first onCreateViewHolder call and reused for every row after that.
     */
    private LayoutInflater inflater;

    /**
     * Shared by the task price labels and the header wallet text; it always prints two decimals,
     * for example 3 becomes "3.00" and 12.5 becomes "12.50".
     */
    DecimalFormat df    = new DecimalFormat("0.00");//格式化小数

    /**
     * Callback for the action button of task rows only; the header and footer never invoke it.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Read during each bind, so a listener set after a row was bound reaches that row only when
     * the row is bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * A null context is tolerated because onCreateViewHolder fills it in from the parent view.
     */
    public TaskAdapter(Context context, List<TaskBean> taskList) {
        this.mContext = context;
        this.mTaskList = taskList;
    }


    /**
     * Inflates the layout matching the view type and wraps it in the matching holder class,
     * attachToRoot false as RecyclerView requires. The context and inflater are set up here on
     * first use, so the adapter also works when it was built without a context.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(mContext);
        }
        switch (viewType) {
            case TOP: {
                View view = inflater.inflate(R.layout.fragment_task_item_top, parent, false);
                return new TaskTopHolder(view);
            }
            case BODY: {
                View view = inflater.inflate(R.layout.fragment_task_item_view, parent, false);
                return new TaskViewHolder(view);
            }
            case BOTTOM: {
                View view = inflater.inflate(R.layout.fragment_task_item_bottom, parent, false);
                return new TaskBottomHolder(view);
            }
        }
        return null;
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Each branch reads
     * PigApplication state when it runs, so the header and buttons show that state only as of the
     * latest bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TaskTopHolder) {

            // signTimes also selects the header layout: it decides which slot is highlighted as
            // current and which earlier slots read as claimed.
            updateTopUI(holder,PigApplication.signTimes);

            ((TaskTopHolder) holder).picIv1.setOnClickListener(new View.OnClickListener() {
                // A day slot reacts only when it is the current one, meaning slot N when signTimes
                // equals N-1. The two checks split on isTodaySign and are mutually exclusive, so a
                // tap passes 1 when today's sign is not yet done and 7 when it is, and at most one
                // call fires. Both values are read at tap time, not at bind time.
                @Override
                public void onClick(View v) {
                    if(PigApplication.signTimes==0 && !PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(1);
                    }

                    if(PigApplication.signTimes==0 && PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(7);
                    }
                }
            });

            ((TaskTopHolder) holder).picIv2.setOnClickListener(new View.OnClickListener() {
                // Same rule for the second slot: for example, with signTimes 1 and isTodaySign
                // false a tap here passes 1, while taps on every other slot do nothing.
                @Override
                public void onClick(View v) {
                    if(PigApplication.signTimes==1 && !PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(1);
                    }

                    if(PigApplication.signTimes==1 && PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(7);
                    }
                }
            });
            ((TaskTopHolder) holder).picIv3.setOnClickListener(new View.OnClickListener() {
                // Third slot, active only while signTimes is 2.
                @Override
                public void onClick(View v) {
                    if(PigApplication.signTimes==2 && !PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(1);
                    }

                    if(PigApplication.signTimes==2 && PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(7);
                    }
                }
            });

            ((TaskTopHolder) holder).picIv4.setOnClickListener(new View.OnClickListener() {
                // Fourth slot, active only while signTimes is 3.
                @Override
                public void onClick(View v) {
                    if(PigApplication.signTimes==3 && !PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(1);
                    }

                    if(PigApplication.signTimes==3 && PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(7);
                    }
                }
            });

            ((TaskTopHolder) holder).picIv5.setOnClickListener(new View.OnClickListener() {
                // Fifth slot, active only while signTimes is 4.
                @Override
                public void onClick(View v) {
                    if(PigApplication.signTimes==4 && !PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(1);
                    }

                    if(PigApplication.signTimes==4 && PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(7);
                    }
                }
            });

            ((TaskTopHolder) holder).picIv6.setOnClickListener(new View.OnClickListener() {
                // Sixth slot, active only while signTimes is 5.
                @Override
                public void onClick(View v) {
                    if(PigApplication.signTimes==5 && !PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(1);
                    }

                    if(PigApplication.signTimes==5 && PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(7);
                    }
                }
            });

            ((TaskTopHolder) holder).picIv7.setOnClickListener(new View.OnClickListener() {
                // Seventh and last slot, active while signTimes is 6; a signTimes of 7 or more, or
                // below 0, leaves every slot without effect.
                @Override
                public void onClick(View v) {
                    if(PigApplication.signTimes==6 && !PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(1);
                    }

                    if(PigApplication.signTimes==6 && PigApplication.isTodaySign){
                        AClientFunction.showVideoAd(7);
                    }
                }
            });

        }

        // Task rows index mTaskList with the adapter position directly, so the first task shown is
        // mTaskList.get(1) because the header uses index 0.
        if (holder instanceof TaskViewHolder) {
            TaskBean data = mTaskList.get(position);

            // Glide loads the image asynchronously into the recycled ImageView and replaces any
            // earlier request made for that view.
            Glide.with(mContext).load(data.getPic()).into(((TaskViewHolder) holder).mPic);

            ((TaskViewHolder) holder).mTitle.setText(data.getTitle());

            // Progress appears only for tasks with a positive count; a count of zero or less hides
            // the whole progress group.
            if (data.getCounts() > 0) {
                ((TaskViewHolder)holder).isShowTimes.setVisibility(View.VISIBLE);

                // The shown progress is capped at the count: with counts 5, a todayTimes of 7
                // shows "5/5" and a todayTimes of 3 shows "3/5".
                if(PigApplication.todayTimes > data.getCounts()){
                    ((TaskViewHolder) holder).mSeeTimes.setText(data.getCounts() + "");
                }else{
                    ((TaskViewHolder) holder).mSeeTimes.setText(PigApplication.todayTimes + "");
                }


                ((TaskViewHolder) holder).mSeeCount.setText("/" + data.getCounts());
            } else {
                ((TaskViewHolder)holder).isShowTimes.setVisibility(View.GONE);
            }
            ((TaskViewHolder) holder).mPrice.setText("+¥" + df.format(data.getPrice()));

            // The button state depends on position, not only on bean data. Position 1 follows the
            // global todaySignIsOver_task flag, positions 3 and 4 always get the blue "去完成"
            // button, and every other task uses its own isOver flag together with todayTimes.
            // Reordering the list changes which task follows which rule.
            if(position == 1){
                if(PigApplication.todaySignIsOver_task){

                    ((TaskViewHolder) holder).mBtnText.setBackgroundResource(R.drawable.yuanjiao_btn_graybg);
                    ((TaskViewHolder) holder).mBtnText.setText("已完成");
                }
                else{
                    ((TaskViewHolder) holder).mBtnText.setBackgroundResource(R.drawable.yuanjiao_btn_redbg);
                    ((TaskViewHolder) holder).mBtnText.setText("立即签到");
                }
            }else if(position == 3 || position==4){

                ((TaskViewHolder) holder).mBtnText.setBackgroundResource(R.drawable.yuanjiao_juxin_buldbg);
                ((TaskViewHolder) holder).mBtnText.setText("去完成");


            }else{
                // A finished task is gray whatever its counts are. Otherwise, reaching the count
                // turns the button red with "去领取": for example, with counts 3 a todayTimes of 3
                // gives red, while a todayTimes of 2 stays blue with "去完成".
                if(data.isOver()){
                    ((TaskViewHolder) holder).mBtnText.setBackgroundResource(R.drawable.yuanjiao_btn_graybg);
                    ((TaskViewHolder) holder).mBtnText.setText("已完成");
                }else {
                    // A task whose count is zero or less passes this check whenever todayTimes is
                    // not negative, so such an unfinished task shows the red button.
                    if(PigApplication.todayTimes >= data.getCounts()){
                        ((TaskViewHolder) holder).mBtnText.setBackgroundResource(R.drawable.yuanjiao_btn_redbg);
                        ((TaskViewHolder) holder).mBtnText.setText("去领取");
                    }else{
                        ((TaskViewHolder) holder).mBtnText.setBackgroundResource(R.drawable.yuanjiao_juxin_buldbg);
                        ((TaskViewHolder) holder).mBtnText.setText("去完成");
                    }
                }
            }



            // A listener is attached only when one is registered at bind time; otherwise the
            // button keeps whatever listener it already had.
            if (mOnItemClickLitener != null) {
                ((TaskViewHolder) holder).mBtnText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the holder's layout position at tap time instead of the captured
                        // position, so the index matches where the row is now. The whole row view
                        // is passed, not the button that was tapped.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                });
            }
        }

        // Footer rows carry no data, so binding leaves the inflated layout as it is.
        if (holder instanceof TaskBottomHolder) {
        }
    }



    /**
     * Counts every entry, including the two whose positions become the header and the footer.
     */
    @Override
    public int getItemCount() {
        return mTaskList.size();
    }

    /**
     * Position 0 is checked first, so a one-entry list gives a single header and no footer. The
     * super fallback is reached only for positions at or beyond the list size.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOP;
        } else if (position < mTaskList.size() - 1) {
            return BODY;
        } else if (position == mTaskList.size() - 1) {
            return BOTTOM;
        }
        return super.getItemViewType(position);
    }

    /**
     * Holds the header views: wallet and sign-count texts plus seven day slots, each with a tag
     * icon, a reward image, a day label and a status text. Slot 7 has no day label, and
     * updateTopUI never changes its tag icon.
     */
    private class TaskTopHolder extends RecyclerView.ViewHolder {
        private TextView mWallet;
        private TextView mSignTimes;


        private ImageView tagIv1;
        private ImageView picIv1;
        private TextView tagDayTv1;
        private TextView tagTextTv1;

        private ImageView tagIv2;
        private ImageView picIv2;
        private TextView tagDayTv2;
        private TextView tagTextTv2;

        private ImageView tagIv3;
        private ImageView picIv3;
        private TextView tagDayTv3;
        private TextView tagTextTv3;

        private ImageView tagIv4;
        private ImageView picIv4;
        private TextView tagDayTv4;
        private TextView tagTextTv4;


        private ImageView tagIv5;
        private ImageView picIv5;
        private TextView tagDayTv5;
        private TextView tagTextTv5;


        private ImageView tagIv6;
        private ImageView picIv6;
        private TextView tagDayTv6;
        private TextView tagTextTv6;


        private ImageView tagIv7;
        private ImageView picIv7;
        private TextView tagTextTv7;




        /**
         * Looks each view up once, so updateTopUI and the click handlers can reach them on every
         * bind without searching the view tree again.
         */
        public TaskTopHolder(View itemView) {
            super(itemView);

            mWallet = itemView.findViewById(R.id.wallet_tv);
            mSignTimes = itemView.findViewById(R.id.sign_times);
            tagIv1 = itemView.findViewById(R.id.day_1_tag);
            picIv1 = itemView.findViewById(R.id.day_1_img);
            tagDayTv1 = itemView.findViewById(R.id.day_1_tt_tv);
            tagTextTv1 = itemView.findViewById(R.id.day_text_1_tv);

            tagIv2 = itemView.findViewById(R.id.day_2_tag);
            picIv2 = itemView.findViewById(R.id.day_2_img);
            tagDayTv2 = itemView.findViewById(R.id.day_2_tt_tv);
            tagTextTv2 = itemView.findViewById(R.id.day_text_2_tv);

            tagIv3 = itemView.findViewById(R.id.day_3_tag);
            picIv3 = itemView.findViewById(R.id.day_3_img);
            tagDayTv3 = itemView.findViewById(R.id.day_3_tt_tv);
            tagTextTv3 = itemView.findViewById(R.id.day_text_3_tv);

            tagIv4 = itemView.findViewById(R.id.day_4_tag);
            picIv4 = itemView.findViewById(R.id.day_4_img);
            tagDayTv4 = itemView.findViewById(R.id.day_4_tt_tv);
            tagTextTv4 = itemView.findViewById(R.id.day_text_4_tv);


            tagIv5 = itemView.findViewById(R.id.day_5_tag);
            picIv5 = itemView.findViewById(R.id.day_5_img);
            tagDayTv5 = itemView.findViewById(R.id.day_5_tt_tv);
            tagTextTv5 = itemView.findViewById(R.id.day_text_5_tv);


            tagIv6 = itemView.findViewById(R.id.day_6_tag);
            picIv6 = itemView.findViewById(R.id.day_6_img);
            tagDayTv6 = itemView.findViewById(R.id.day_6_tt_tv);
            tagTextTv6 = itemView.findViewById(R.id.day_text_6_tv);

            tagIv7 = itemView.findViewById(R.id.day_7_tag);
            picIv7 = itemView.findViewById(R.id.day_7_img);
            tagTextTv7 = itemView.findViewById(R.id.day_text_7_tv);
        }
    }

    /**
     * Views of one task row; isShowTimes wraps both progress texts, so the pair is shown or hidden
     * together.
     */
    private class TaskViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPic;
        private TextView mTitle;
        private TextView mSeeTimes;
        private TextView mSeeCount;
        private TextView mPrice;
        private TextView mBtnText;
        private LinearLayout isShowTimes;

        public TaskViewHolder(View itemView) {
            super(itemView);
            mPic = itemView.findViewById(R.id.title_pic_iv);
            mTitle = itemView.findViewById(R.id.title_tv);
            isShowTimes = itemView.findViewById(R.id.sign_times_lay);
            mSeeTimes = itemView.findViewById(R.id.sign_times_tv);
            mSeeCount = itemView.findViewById(R.id.sign_count_tv);
            mPrice = itemView.findViewById(R.id.shangjin_tv);
            mBtnText = itemView.findViewById(R.id.state_btn_tv);


        }
    }

    /**
     * Footer row with no fields; everything it shows comes from the inflated layout.
     */
    private class TaskBottomHolder extends RecyclerView.ViewHolder {
        public TaskBottomHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * type is the number of days already signed, 0 through 6. Slot type+1 gets the fan3bei image,
     * a visible tag and a hidden day label; earlier slots get gold_coin_end, later ones gold_coin,
     * and slot 7 shows box unless it is the current slot. Any other value skips the switch and
     * only refreshes the wallet and count texts.
     */
    private void updateTopUI(RecyclerView.ViewHolder holder ,int type){
        ((TaskTopHolder) holder).mWallet.setText(df.format(PigApplication.muWallet));
        ((TaskTopHolder) holder).mSignTimes.setText(PigApplication.signTimes+"");
        // Each case writes "已领" only to the status texts of claimed slots; case 0 alone writes
        // "待领" to all six. Texts a case does not write keep whatever the layout or an earlier bind
        // of this holder gave them.
        switch (type){
            case 0:
                ((TaskTopHolder) holder).picIv1.setImageResource(R.mipmap.fan3bei);
                ((TaskTopHolder) holder).picIv2.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv3.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv4.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv5.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv6.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv7.setImageResource(R.mipmap.box);

                ((TaskTopHolder) holder).tagIv1.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagIv2.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv3.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv4.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv5.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv6.setVisibility(View.INVISIBLE);

                ((TaskTopHolder) holder).tagDayTv1.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagDayTv2.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv3.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv4.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv5.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv6.setVisibility(View.VISIBLE);

                ((TaskTopHolder) holder).tagTextTv1.setText("待领");
                ((TaskTopHolder) holder).tagTextTv2.setText("待领");
                ((TaskTopHolder) holder).tagTextTv3.setText("待领");
                ((TaskTopHolder) holder).tagTextTv4.setText("待领");
                ((TaskTopHolder) holder).tagTextTv5.setText("待领");
                ((TaskTopHolder) holder).tagTextTv6.setText("待领");
                break;
            // For example, with signTimes 1, slot 1 reads claimed, and slot 2 is current with its
            // tag shown and its day label hidden.
            case 1:
                ((TaskTopHolder) holder).picIv1.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv2.setImageResource(R.mipmap.fan3bei);
                ((TaskTopHolder) holder).picIv3.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv4.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv5.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv6.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv7.setImageResource(R.mipmap.box);

                ((TaskTopHolder) holder).tagIv1.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv2.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagIv3.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv4.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv5.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv6.setVisibility(View.INVISIBLE);

                ((TaskTopHolder) holder).tagDayTv1.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv2.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagDayTv3.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv4.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv5.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv6.setVisibility(View.VISIBLE);

                ((TaskTopHolder) holder).tagTextTv1.setText("已领");
                break;
            // Two days signed: slots 1 and 2 are claimed and slot 3 is current.
            case 2:
                ((TaskTopHolder) holder).picIv1.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv2.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv3.setImageResource(R.mipmap.fan3bei);
                ((TaskTopHolder) holder).picIv4.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv5.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv6.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv7.setImageResource(R.mipmap.box);

                ((TaskTopHolder) holder).tagIv1.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv2.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv3.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagIv4.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv5.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv6.setVisibility(View.INVISIBLE);

                ((TaskTopHolder) holder).tagDayTv1.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv2.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv3.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagDayTv4.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv5.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv6.setVisibility(View.VISIBLE);

                ((TaskTopHolder) holder).tagTextTv1.setText("已领");
                ((TaskTopHolder) holder).tagTextTv2.setText("已领");
                break;
            // Three days signed: slots 1 through 3 are claimed and slot 4 is current.
            case 3:
                ((TaskTopHolder) holder).picIv1.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv2.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv3.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv4.setImageResource(R.mipmap.fan3bei);
                ((TaskTopHolder) holder).picIv5.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv6.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv7.setImageResource(R.mipmap.box);

                ((TaskTopHolder) holder).tagIv1.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv2.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv3.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv4.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagIv5.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv6.setVisibility(View.INVISIBLE);

                ((TaskTopHolder) holder).tagDayTv1.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv2.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv3.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv4.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagDayTv5.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv6.setVisibility(View.VISIBLE);

                ((TaskTopHolder) holder).tagTextTv1.setText("已领");
                ((TaskTopHolder) holder).tagTextTv2.setText("已领");
                ((TaskTopHolder) holder).tagTextTv3.setText("已领");
                break;

            // Four days signed: slots 1 through 4 are claimed and slot 5 is current.
            case 4:
                ((TaskTopHolder) holder).picIv1.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv2.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv3.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv4.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv5.setImageResource(R.mipmap.fan3bei);
                ((TaskTopHolder) holder).picIv6.setImageResource(R.mipmap.gold_coin);
                ((TaskTopHolder) holder).picIv7.setImageResource(R.mipmap.box);

                ((TaskTopHolder) holder).tagIv1.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv2.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv3.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv4.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv5.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagIv6.setVisibility(View.INVISIBLE);

                ((TaskTopHolder) holder).tagDayTv1.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv2.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv3.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv4.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv5.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagDayTv6.setVisibility(View.VISIBLE);

                ((TaskTopHolder) holder).tagTextTv1.setText("已领");
                ((TaskTopHolder) holder).tagTextTv2.setText("已领");
                ((TaskTopHolder) holder).tagTextTv3.setText("已领");
                ((TaskTopHolder) holder).tagTextTv4.setText("已领");
                break;

            // Five days signed: slots 1 through 5 are claimed and slot 6 is current, while slot 7
            // still shows box.
            case 5:
                ((TaskTopHolder) holder).picIv1.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv2.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv3.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv4.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv5.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv6.setImageResource(R.mipmap.fan3bei);
                ((TaskTopHolder) holder).picIv7.setImageResource(R.mipmap.box);

                ((TaskTopHolder) holder).tagIv1.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv2.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv3.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv4.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv5.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv6.setVisibility(View.VISIBLE);

                ((TaskTopHolder) holder).tagDayTv1.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv2.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv3.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv4.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv5.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv6.setVisibility(View.INVISIBLE);

                ((TaskTopHolder) holder).tagTextTv1.setText("已领");
                ((TaskTopHolder) holder).tagTextTv2.setText("已领");
                ((TaskTopHolder) holder).tagTextTv3.setText("已领");
                ((TaskTopHolder) holder).tagTextTv4.setText("已领");
                ((TaskTopHolder) holder).tagTextTv5.setText("已领");
                break;

            // With six days signed, every tag icon is hidden and every day label shown, slots 1
            // through 6 read claimed, and slot 7 takes the current image.
            case 6:
                ((TaskTopHolder) holder).picIv1.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv2.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv3.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv4.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv5.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv6.setImageResource(R.mipmap.gold_coin_end);
                ((TaskTopHolder) holder).picIv7.setImageResource(R.mipmap.fan3bei);

                ((TaskTopHolder) holder).tagIv1.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv2.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv3.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv4.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv5.setVisibility(View.INVISIBLE);
                ((TaskTopHolder) holder).tagIv6.setVisibility(View.INVISIBLE);

                ((TaskTopHolder) holder).tagDayTv1.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv2.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv3.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv4.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv5.setVisibility(View.VISIBLE);
                ((TaskTopHolder) holder).tagDayTv6.setVisibility(View.VISIBLE);

                ((TaskTopHolder) holder).tagTextTv1.setText("已领");
                ((TaskTopHolder) holder).tagTextTv2.setText("已领");
                ((TaskTopHolder) holder).tagTextTv3.setText("已领");
                ((TaskTopHolder) holder).tagTextTv4.setText("已领");
                ((TaskTopHolder) holder).tagTextTv5.setText("已领");
                ((TaskTopHolder) holder).tagTextTv6.setText("已领");
                break;
        }
    }

    /**
     * Register before rows are bound so their buttons respond; rows bound earlier pick it up on
     * their next bind.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }



    /**
     * Reads both strings as epoch milliseconds, turns each into a Calendar in the default time
     * zone, and compares calendar days with isSameDay. Any failure, such as a null or non-numeric
     * string, prints the stack trace and returns false.
     */
    public static boolean isSameData(String todayTime, String loginTime) {
        try {
            Calendar today = Calendar.getInstance();
            Calendar login = Calendar.getInstance();
            // Both formatters share the same pattern, so each format-then-parse round trip
            // succeeds. It drops milliseconds but keeps the date, so the day comparison is
            // unchanged.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

            Long longTime1 = Long.valueOf(todayTime);
            Long longTime2 = Long.valueOf(loginTime);

            // For example, two values one hour apart within the same local day give true, while
            // two values one millisecond apart on either side of local midnight give false.
            String time1 = sdf1.format(longTime1);
            String time2 = sdf2.format(longTime2);
            Date date1 = sdf1.parse(time1);
            Date date2 = sdf2.parse(time2);
            today.setTime(date1);
            login.setTime(date2);
            return isSameDay(today, login);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Two times match when era, year and day of year all agree, each read in its own calendar's
     * time zone. If either argument is null the result is false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 != null && cal2 != null) {
            if (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) {
                return true;
            } else {
               return false;
            }
        } else {
            return false;
        }
    }
}
