/*
 * Shows a RecyclerView of fifteen MoneyBean rows through MakeMoneyAdapter, plus a FloatButton
 * bounded by the screen size whose click calls MainActivity.skipToThree. Tapping a row opens a
 * TagDialog with that row's price; confirming removes the row and adds one through the adapter,
 * sets PigApplication.viewType to 0 and requests video ad 5. onResume refreshes the list and may
 * call getWareLocad.
 */
package org.cocos2dx.javascript.newactivity.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.freestyle.thug.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.adapter.MakeMoneyAdapter;
import org.cocos2dx.javascript.bean.MoneyBean;
import org.cocos2dx.javascript.newactivity.AClientFunction;
import org.cocos2dx.javascript.newactivity.MainActivity;
import org.cocos2dx.javascript.newactivity.view.FloatButton;
import org.cocos2dx.javascript.newactivity.view.TagDialog;
import org.cocos2dx.javascript.utils.Utils;

/**
 * 视频Fragment
 *
 */
public class VideoFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private Activity activity;

    private List<MoneyBean> mPriceList;
    /**
     * Package-private field so the anonymous listeners below can reach it.
     */
    MakeMoneyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video, container, false);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Set before use: the screen size lookup, dp2px and TagDialog below all need it.
        activity = getActivity();

        initData();
        initRecyclerView();

        FloatButton floatButton = view.findViewById(R.id.float_btn);

        //获取屏幕尺寸
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        Point outPoint = new Point();
        defaultDisplay.getSize(outPoint);
        // screen_weight holds the screen width in pixels.
        int screen_weight = outPoint.x;
        int screen_height = outPoint.y;
        //设置可拖动控件的范围，最大高度减去50dp
        floatButton.setScreenHeight(screen_height - Utils.dp2px(50, activity));
        floatButton.setScreenWidth(screen_weight);
        floatButton.setyCorrection(Utils.dp2px(30, activity));
        // Starting point is 50dp in from the right edge and 200dp up from the bottom edge.
        floatButton.setPostion(screen_weight - Utils.dp2px(50, activity), screen_height - Utils.dp2px(200, activity));
        //设置点击事件
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.skipToThree();
            }
        });

        return view;
    }

    private void initData() {

        mPriceList = new ArrayList<>();

        // Fifteen beans with no fields set; the adapter supplies what each row shows.
        for (int i = 0; i < 15; i++) {
            mPriceList.add(new MoneyBean());
        }
    }

    private void initRecyclerView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        adapter = new MakeMoneyAdapter(getActivity(), mPriceList);
        //设置适配器
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new MakeMoneyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The price is read from mPriceList, while the edits in doConfirm go through the
                // adapter.
                new TagDialog(activity)
                        .setPrice(mPriceList.get(position).getPrice())
                        .setConfirmButton("确定", new TagDialog.OnConfirmClickListener() {
                            @Override
                            public void doConfirm() {
                                // Delete, then add, then notify, so the RecyclerView redraws once
                                // after both edits.
                                adapter.delData(position);
                                adapter.addData();
                                adapter.notifyDataSetChanged();

                                // viewType is reset to 0 before the ad request.
                                PigApplication.viewType = 0;
                                AClientFunction.showVideoAd(5);
                            }
                        }).
                        setCancelButton("取消", null).
                        show();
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

        // Refreshes rows on each return; adapter is set in onCreateView, which runs before
        // onResume.
        adapter.notifyDataSetChanged();
        if (!PigApplication.isLoadData && Utils.isNetworkConnected(activity)) {
            PigApplication.getWareLocad();
        }
    }
}
