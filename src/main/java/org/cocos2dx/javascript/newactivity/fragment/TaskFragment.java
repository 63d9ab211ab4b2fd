/*
 * Builds a fixed list of daily tasks, shows it in a RecyclerView through TaskAdapter, and handles
 * taps by list position. Each row's done flag is read from SPUtils under "list_b" plus its index
 * plus PigApplication.dateStr, and a finished task writes the same key back, so list index and key
 * number must stay aligned. Taps either request a video ad, switch the main screen through
 * MainActivity.skipToFour, or credit a random reward to PigApplication.muWallet. The list, adapter
 * and activity sit in static fields, so onCreateView must run (initData, then initRecyclerView)
 * before onResume touches the adapter.
 */
package org.cocos2dx.javascript.newactivity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.freestyle.thug.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.bean.TaskBean;
import org.cocos2dx.javascript.newactivity.AClientFunction;
import org.cocos2dx.javascript.newactivity.MainActivity;
import org.cocos2dx.javascript.newactivity.buyadapter.TaskAdapter;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.javascript.utils.Utils;

/**
 * 任务模块
 *
 */
public class TaskFragment extends Fragment {

    private RecyclerView mRecyclerView;

    /**
     * US symbols force '.' as the decimal separator, so the Double.valueOf calls in the click
     * handler can parse the formatted text; a comma-decimal default locale would make them throw
     * NumberFormatException. "0.00" keeps two decimals, e.g. 0.2371 becomes "0.24".
     */
    static DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * Static, so every instance shares this list, the adapter and the activity; each new
     * onCreateView replaces them.
     */
    private static List<TaskBean> mTaskList;
    private static TaskAdapter adapter;
    private static Activity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_task, container, false);

        mRecyclerView = view.findViewById(R.id.task_recy);
        // initData must come first because initRecyclerView hands mTaskList to the adapter.
        initData();
        initRecyclerView();
        // Only onResume reads this field here, for the network check.
        activity = getActivity();

        return view;
    }

    private void initData() {

        mTaskList = new ArrayList<>();

        // An unset bean at index 0 shifts each task so its list index equals the number in its
        // key, e.g. 看视频5次 sits at index 7 and reads list_b7.
        TaskBean bean = new TaskBean();
        mTaskList.add(bean);

        // Each flag is false when absent; appending dateStr gives a separate set of keys per
        // dateStr value. Keys list_b1 and list_b4 are not read, so those rows are always built
        // with false.
        boolean res_t2 = (boolean) SPUtils.get(PigApplication.sAppContext, "list_b2" + PigApplication.dateStr, false);
        boolean res_t3 = (boolean) SPUtils.get(PigApplication.sAppContext, "list_b3" + PigApplication.dateStr, false);
        boolean task_5 = (boolean) SPUtils.get(PigApplication.sAppContext, "list_b5" + PigApplication.dateStr, false);
        boolean task_6 = (boolean) SPUtils.get(PigApplication.sAppContext, "list_b6" + PigApplication.dateStr, false);
        boolean task_7 = (boolean) SPUtils.get(PigApplication.sAppContext, "list_b7" + PigApplication.dateStr, false);
        boolean task_8 = (boolean) SPUtils.get(PigApplication.sAppContext, "list_b8" + PigApplication.dateStr, false);
        boolean task_9 = (boolean) SPUtils.get(PigApplication.sAppContext, "list_b9" + PigApplication.dateStr, false);
        boolean task_10 = (boolean) SPUtils.get(PigApplication.sAppContext, "list_b10" + PigApplication.dateStr, false);
        boolean task_11 = (boolean) SPUtils.get(PigApplication.sAppContext, "list_b11" + PigApplication.dateStr, false);

        bean = new TaskBean();
        bean.setPic(R.mipmap.sign_in);
        bean.setTitle("早起签到");
        bean.setCounts(0);
        bean.setPrice(1);
        // Sign-in is never built as done; the click handler checks todaySignIsOver_task instead.
        bean.setOver(false);
        mTaskList.add(bean);

        bean = new TaskBean();
        bean.setPic(R.mipmap.show);
        bean.setTitle("放映厅");
        bean.setCounts(3);
        bean.setPrice(2);
        bean.setOver(res_t2);
        mTaskList.add(bean);

        bean = new TaskBean();
        bean.setPic(R.mipmap.remind);
        bean.setTitle("开启签到提醒");
        bean.setCounts(0);
        bean.setPrice(1);
        bean.setOver(res_t3);
        mTaskList.add(bean);

        bean = new TaskBean();
        bean.setPic(R.mipmap.red_bag);
        bean.setTitle("提现奖励");
        bean.setCounts(0);
        bean.setPrice(2);
        bean.setOver(false);
        mTaskList.add(bean);

        bean = new TaskBean();
        bean.setPic(R.mipmap.video_clip);
        bean.setTitle("看视频1次");
        // Counts on video tasks is the threshold that the click handler compares with
        // PigApplication.todayTimes.
        bean.setCounts(1);
        bean.setPrice(0.5);
        bean.setOver(task_5);
        mTaskList.add(bean);

        bean = new TaskBean();
        bean.setPic(R.mipmap.video_clip);
        bean.setTitle("看视频3次");
        bean.setCounts(3);
        bean.setPrice(2);
        bean.setOver(task_6);
        mTaskList.add(bean);

        bean = new TaskBean();
        bean.setPic(R.mipmap.video_clip);
        bean.setTitle("看视频5次");
        bean.setCounts(5);
        bean.setPrice(2);
        bean.setOver(task_7);
        mTaskList.add(bean);

        bean = new TaskBean();
        bean.setPic(R.mipmap.video_clip);
        bean.setTitle("看视频10次");
        bean.setCounts(10);
        bean.setPrice(5);
        bean.setOver(task_8);
        mTaskList.add(bean);

        bean = new TaskBean();
        bean.setPic(R.mipmap.video_clip);
        bean.setTitle("看视频20次");
        bean.setCounts(20);
        bean.setPrice(15);
        bean.setOver(task_9);
        mTaskList.add(bean);

        bean = new TaskBean();
        bean.setPic(R.mipmap.video_clip);
        bean.setTitle("看视频50次");
        bean.setCounts(50);
        bean.setPrice(29);
        bean.setOver(task_10);
        mTaskList.add(bean);

        bean = new TaskBean();
        bean.setPic(R.mipmap.video_clip);
        bean.setTitle("看视频100次");
        bean.setCounts(100);
        bean.setPrice(59);
        bean.setOver(task_11);
        mTaskList.add(bean);

        // A second unset bean closes the list at index 12.
        bean = new TaskBean();
        mTaskList.add(bean);
    }

    private void initRecyclerView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        adapter = new TaskAdapter(getActivity(), mTaskList);
        //设置适配器
        mRecyclerView.setAdapter(adapter);

        // Branches are chosen by position alone, so reordering initData would change both the
        // action and the list_b key a row writes.
        adapter.setOnItemClickLitener(new TaskAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                double reward = 0;
                if (position == 1) {
                    // Already signed in: the tap does nothing.
                    if (PigApplication.todaySignIsOver_task) {

                    } else {
                        AClientFunction.showVideoAd(9);
                    }
                } else if (position == 3) {
                    // The row is marked done and saved right after the ad is requested; this code
                    // does not wait for any ad result.
                    AClientFunction.showVideoAd(2);
                    mTaskList.get(position).setOver(true);
                    SPUtils.put(PigApplication.sAppContext, "list_b" + position + PigApplication.dateStr, true);
                    adapter.notifyDataSetChanged();
                } else if (position == 4) {
                    MainActivity.skipToFour();
                } else {
                    // Rows already done ignore taps. This branch serves index 2, the video rows 5
                    // to 11 and the two unset beans.
                    if (mTaskList.get(position).isOver()) {

                    } else {
                        // Example: with todayTimes 4, tapping 看视频3次 (counts 3) pays out, while
                        // 看视频5次 (counts 5) requests another video ad.
                        if (PigApplication.todayTimes >= mTaskList.get(position).getCounts()) {

                            // The reward range shrinks as the wallet grows: below 10 it is drawn
                            // with bounds 0.1 and 0.4, from 10 up to 15 with 0.05 and 0.15, and
                            // from 15 on with 0.01 and 0.02; e.g. muWallet 12 takes the middle
                            // branch.
                            if (PigApplication.muWallet < 10) {
                                reward = Double.valueOf(df.format(Utils.nextDouble(0.1, 0.4)));
                            } else {
                                if (PigApplication.muWallet >= 10 && PigApplication.muWallet < 15) {
                                    reward = Double.valueOf(df.format(Utils.nextDouble(0.05, 0.15)));
                                } else {
                                    reward = Double.valueOf(df.format(Utils.nextDouble(0.01, 0.02)));
                                }
                            }

                            AClientFunction.updateReceiveText("完成视频广告奖励任务", reward);
                            AClientFunction.showReceiveView();
                            // The wallet is raised in memory and saved under "muWallet" before the
                            // task is marked done.
                            PigApplication.muWallet = PigApplication.muWallet + reward;
                            SPUtils.put(PigApplication.sAppContext, "muWallet", PigApplication.muWallet);

                            mTaskList.get(position).setOver(true);
                            // The key is rebuilt from position, matching what initData reads, so
                            // the done state survives recreation while dateStr is unchanged.
                            SPUtils.put(PigApplication.sAppContext, "list_b" + position + PigApplication.dateStr, true);
                            adapter.notifyDataSetChanged();

                        } else {
                            AClientFunction.showVideoAd(7);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws rows from the static list; adapter is assigned in onCreateView, which runs
        // before onResume.
        adapter.notifyDataSetChanged();
        // Calls getWareLocad only while isLoadData is false and a network connection exists.
        if (!PigApplication.isLoadData && Utils.isNetworkConnected(activity)) {
            PigApplication.getWareLocad();
        }
    }
}
