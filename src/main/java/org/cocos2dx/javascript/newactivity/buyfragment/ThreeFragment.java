/*
 * Shows the third ware list in a two-column grid with eight stock numbers chosen from the device
 * clock. From 16:00 to 19:59 a table that shrinks by hour and minute is used with lock state 1.
 * From 20:00 the last table entry is kept with state 2, and before 16:00 a full array with state
 * 0. onCreateView creates the adapter and keeps it, with the array, in static fields that the
 * static updaters read and replace, so those need a view to exist first. A tap forwards the item's
 * data and its positional stock entry to AClientFunction and requests a video ad; onResume reloads
 * the list and redraws.
 */
package org.cocos2dx.javascript.newactivity.buyfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.freestyle.thug.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.newactivity.AClientFunction;
import org.cocos2dx.javascript.newactivity.buyadapter.BuyAdapter;

public class ThreeFragment extends Fragment {
    private RecyclerView mRecyclerView;
    /**
     * Static so the update methods can reach it without an instance; null until onCreateView runs,
     * and replaced by each later call.
     */
    private static BuyAdapter adapter;
    /**
     * One entry per position of PigApplication.mWareList3; the click handler indexes it by the
     * tapped position.
     */
    static Integer[] stockData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_three, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view_3);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Both use the default time zone, so h is 0–23 and min_t 0–59 in local time.
        SimpleDateFormat formatterHour =new SimpleDateFormat("HH");
        SimpleDateFormat formatterMin= new SimpleDateFormat("mm");
        Date curDate =new Date(System.currentTimeMillis());//获取当前时间
        String hour =formatterHour.format(curDate);
        String min =formatterMin.format(curDate);
        int h = Integer.parseInt(hour);
        int min_t = Integer.parseInt(min);
        // Kept for hours 0–15; the afternoon window sets 1 and 20:00 onward sets 2.
        int isLock = 0;
        // Entries 2, 3, 5 and 7 decline through the window. For example 18:20 gives h = 18, min_t
        // = 20, takes the 11–50 branch and yields {10, 10, 51, 47, 20, 18, 20, 43}.
        if (h >= 16 && h < 20){
            isLock = 1;
            if (h == 16){
                // The branches cover minute 0, minutes 1–10, 11–50 and 51–59; the min_t > 10
                // condition is already guaranteed by the order.
                if (min_t == 0) {
                    stockData = new Integer[]{10, 10, 100, 98, 20, 20, 20, 100};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{10, 10, 98, 94, 20, 20, 20, 92};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{10, 10, 86, 85, 20, 20, 20, 89};
                } else {
                    stockData = new Integer[]{10, 10, 88, 82, 20, 20, 20, 86};
                }
            }else if (h == 17){
                if (min_t == 0) {
                    // At 17:00 and at 18:00 the array equals the preceding hour's 51–59 array.
                    stockData = new Integer[]{10, 10, 88, 82, 20, 20, 20, 86};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{10, 10, 83, 78, 20, 20, 20, 83};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{10, 10, 78, 73, 20, 19, 20, 72};
                } else {
                    stockData = new Integer[]{10, 10, 71, 69, 20, 19, 20, 66};
                }
            }else if (h == 18){
                if (min_t == 0) {
                    stockData = new Integer[]{10, 10, 71, 69, 20, 19, 20, 66};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{10, 10, 67, 63, 20, 19, 20, 59};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{10, 10, 51, 47, 20, 18, 20, 43};
                } else {
                    stockData = new Integer[]{10, 10, 42, 38, 20, 18, 20, 32};
                }
            }else {
                // Only hour 19 gets here; from 19:01 on, entry 3 is 0.
                if (min_t == 0) {
                    stockData = new Integer[]{10, 10, 42, 12, 20, 18, 20, 32};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{10, 10, 34, 0, 19, 17, 20, 30};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{10, 10, 25, 0, 19, 16, 20, 18};
                } else {
                    stockData = new Integer[]{10, 10, 22, 0, 19, 15, 20, 15};
                }
            }

        }else if(h >= 20){
            // Hours 20–23 reuse the 19:51–19:59 array with lock state 2.
            isLock = 2;
            stockData = new Integer[]{10, 10, 22, 0, 19, 15, 20, 15};
        }else {
            // Hours 0–15 get the full starting array and lock state 0.
            stockData = new Integer[]{10, 10, 100, 100, 20, 20, 20, 100};
        }


        // The array passed here is the same object the click handler reads, until updateStock
        // replaces it.
        adapter = new BuyAdapter(getActivity(), PigApplication.mWareList3,stockData, isLock);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickLitener(new BuyAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // stockData is looked up at tap time, so later updates apply; position must be a
                // valid index of both mWareList3 and the array.
                AClientFunction.updatContent(PigApplication.mWareList3.get(position).getPicUrl(), PigApplication.mWareList3.get(position).getCount(), PigApplication.mWareList3.get(position).getStock(),stockData[position]);
                AClientFunction.showVideoAd(3);
            }
        });
    }

    public static void updateThreeState (int isLock){
        // Relies on adapter being set, which happens only in onCreateView.
        adapter.seTimeLock(isLock);
    }

    public static void updateStock(Integer[] stock){
        // Before an adapter exists the call is dropped, stockData included; afterwards both the
        // field and the adapter receive the array. Follow with updateUI to notify the
        // RecyclerView.
        if (adapter != null){
            stockData = stock;
            adapter.setStockData(stock);
        }
    }

    public static void updateUI(){
        // notifyDataSetChanged rebinds every item; it needs a created adapter.
        adapter.notifyDataSetChanged();
    }
    public static void updateWareDate(){
        // Passes the adapter the current PigApplication.mWareList3.
        adapter.setWareData(PigApplication.mWareList3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is handed over first so the redraw that follows binds fresh data.
        updateWareDate();
        updateUI();
    }
}
