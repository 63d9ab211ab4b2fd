/*
 * Presents the second ware list as a two-column grid with four stock numbers chosen from the
 * device clock. Hours 12 to 15 select from a table whose first two entries fall by hour and
 * minute, with lock state 1. From 16:00 the last table value stays with state 2, and before noon a
 * full array with state 0. onCreateView stores the adapter and the array in static fields, which
 * the static update methods read and replace, so they can only be used after a view has been
 * created. Tapping forwards the item's data and its positional stock entry to AClientFunction and
 * requests a video ad; onResume reloads and redraws.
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

public class TwoFragment extends Fragment {
    private RecyclerView mRecyclerView;
    /**
     * Reached by the static updaters; the latest onCreateView sets it, and before that it is null.
     */
    private static BuyAdapter adapter;
    /**
     * Four entries matched by position to PigApplication.mWareList2; entries 2 and 3 stay 10 in
     * every case.
     */
    static Integer[] stockData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_two, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view_2);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Default time zone formatting gives h in 0–23 and min_t in 0–59 on the local clock.
        SimpleDateFormat formatterHour =new SimpleDateFormat("HH");
        SimpleDateFormat formatterMin= new SimpleDateFormat("mm");
        Date curDate =new Date(System.currentTimeMillis());//获取当前时间
        String hour =formatterHour.format(curDate);
        String min =formatterMin.format(curDate);
        int h = Integer.parseInt(hour);
        int min_t = Integer.parseInt(min);
        // Kept for hours 0–11; the window sets 1 and 16:00 onward sets 2.
        int isLock = 0;
        // For example 14:05 gives h = 14, min_t = 5, fails the minute-0 test and takes the 1–10
        // branch, yielding {53, 69, 10, 10}.
        if (h >= 12 && h < 16){
            isLock = 1;
            if (h == 12){
                // Minute 0, minutes 1–10, 11–50 and 51–59 each get their own array; the min_t > 10
                // part cannot be false once min_t <= 10 has failed.
                if (min_t == 0) {
                    stockData = new Integer[]{100, 100, 10, 10};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{96, 98, 10, 10};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{90, 91, 10, 10};
                } else {
                    stockData = new Integer[]{86, 88, 10, 10};
                }
            }else if (h == 13){
                // Minute 0 of hours 13, 14 and 15 repeats the previous hour's 51–59 array, so the
                // values hold steady across the hour.
                if (min_t == 0) {
                    stockData = new Integer[]{86, 88, 10, 10};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{84, 85, 10, 10};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{78, 79, 10, 10};
                } else {
                    stockData = new Integer[]{72, 74, 10, 10};
                }
            }else if (h == 14){
                if (min_t == 0) {
                    stockData = new Integer[]{72, 74, 10, 10};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{53, 69, 10, 10};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{45, 47, 10, 10};
                } else {
                    stockData = new Integer[]{31, 36, 10, 10};
                }
            }else {
                // Only hour 15 arrives here; from 15:11 entry 0 is 0.
                if (min_t == 0) {
                    stockData = new Integer[]{31, 36, 10, 10};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{11, 33, 10, 10};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{0, 31, 10, 10};
                } else {
                    stockData = new Integer[]{0, 29, 10, 10};
                }
            }

        }else if(h >= 16){
            // Hours 16–23 keep the 15:51–15:59 array with lock state 2.
            isLock = 2;
            stockData = new Integer[]{0, 29, 10, 10};
        }else {
            // Hours 0–11 show the full starting array with lock state 0.
            stockData = new Integer[]{100, 100, 10, 10};
        }

        // The adapter and the click handler share this array until updateStock swaps it.
        adapter = new BuyAdapter(getActivity(), PigApplication.mWareList2,stockData, isLock);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickLitener(new BuyAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // stockData is read when tapped, so updates apply; position must be valid for both
                // mWareList2 and the four-entry array.
                AClientFunction.updatContent(PigApplication.mWareList2.get(position).getPicUrl(), PigApplication.mWareList2.get(position).getCount(), PigApplication.mWareList2.get(position).getStock(),stockData[position]);
                AClientFunction.showVideoAd(3);
            }
        });
    }

    public static void updateTwoState (int isLock){
        // Needs adapter set by onCreateView before it is called.
        adapter.seTimeLock(isLock);
    }

    public static void updateStock(Integer[] stock){
        // Ignored before an adapter exists, leaving stockData unchanged; afterwards the field and
        // the adapter are updated together, and updateUI does the notify.
        if (adapter != null){
            stockData = stock;
            adapter.setStockData(stock);
        }
    }

    public static void updateUI(){
        // Asks the RecyclerView to rebind every item; it needs a created adapter.
        adapter.notifyDataSetChanged();
    }
    public static void updateWareDate(){
        // Gives the adapter what PigApplication.mWareList2 currently holds.
        adapter.setWareData(PigApplication.mWareList2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data goes in before the notify so the rebind reflects the current list.
        updateWareDate();
        updateUI();
    }
}
