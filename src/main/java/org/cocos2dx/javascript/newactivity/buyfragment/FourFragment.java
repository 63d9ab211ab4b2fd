/*
 * Shows the fourth ware list in a two-column grid, with a stock number for each item taken from a
 * table keyed on the device clock. From 20:00 to 23:59 it picks a shrinking array and lock state
 * 1; any earlier hour gives the full array and state 0. onCreateView builds the adapter and stores
 * it, with the chosen array, in static fields, so the static update methods act on the most
 * recently created instance and need one to exist. A tap forwards the item's data and the stock
 * entry at the same position to AClientFunction, then requests a video ad; onResume reloads the
 * list and redraws.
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

public class FourFragment extends Fragment {
    private RecyclerView mRecyclerView;
    /**
     * Static so the class-level updaters can reach it; each onCreateView replaces it, and it is
     * null until the first view is built.
     */
    private static BuyAdapter adapter;
    /**
     * Entry i belongs to grid position i of PigApplication.mWareList4; initRecyclerView sets it
     * and updateStock may replace it.
     */
    static Integer[] stockData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_four, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view_4);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // Both formatters use the default time zone, so h is 0–23 and min_t is 0–59 on the
        // device's local clock.
        SimpleDateFormat formatterHour =new SimpleDateFormat("HH");
        SimpleDateFormat formatterMin= new SimpleDateFormat("mm");
        Date curDate =new Date(System.currentTimeMillis());//获取当前时间
        String hour =formatterHour.format(curDate);
        String min =formatterMin.format(curDate);
        int h = Integer.parseInt(hour);
        int min_t = Integer.parseInt(min);
        // Stays 1 for every hour from 20 through 23, since the day has no later hour; only the
        // else branch sets 0.
        int isLock = 1;
        if (h >= 20){
            if (h == 20){
                // Each hour splits into minute 0, minutes 1–10, 11–50 and 51–59; the min_t > 10
                // test is already implied by the branch order. For example 20:35 gives h = 20,
                // min_t = 35 and {92, 10, 10, 89}.
                if (min_t == 0) {
                    stockData = new Integer[]{100, 10, 10, 100};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{98, 10, 10, 97};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{92, 10, 10, 89};
                } else {
                    stockData = new Integer[]{87, 10, 10, 84};
                }
            }else if (h == 21){
                // Minute 0 repeats the previous hour's 51–59 array, so 21:00 and 20:55 both give
                // {87, 10, 10, 84}.
                if (min_t == 0) {
                    stockData = new Integer[]{87, 10, 10, 84};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{83, 10, 10, 79};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{72, 10, 10, 73};
                } else {
                    stockData = new Integer[]{69, 10, 10, 71};
                }
            }else if (h == 22){
                if (min_t == 0) {
                    stockData = new Integer[]{69, 10, 10, 71};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{60, 10, 10, 62};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{47, 10, 10, 43};
                } else {
                    stockData = new Integer[]{42, 10, 10, 37};
                }
            }else {
                // Reached only for hour 23.
                if (min_t == 0) {
                    stockData = new Integer[]{42, 10, 10, 37};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{39, 10, 9, 32};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{27, 10, 9, 24};
                } else {
                    stockData = new Integer[]{24, 10, 9, 18};
                }
            }

        }else {
            // Hours 0 through 19, such as 09:15, show the full stock with lock state 0.
            isLock = 0;
            stockData = new Integer[]{100, 10, 10, 100};
        }
        // The adapter gets the same array object that the click handler later indexes.
        adapter = new BuyAdapter(getActivity(), PigApplication.mWareList4,stockData, isLock);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickLitener(new BuyAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // stockData is read at tap time, so an updateStock call is picked up; position
                // must be valid in both the list and the array.
                AClientFunction.updatContent(PigApplication.mWareList4.get(position).getPicUrl(), PigApplication.mWareList4.get(position).getCount(), PigApplication.mWareList4.get(position).getStock(),stockData[position]);
                AClientFunction.showVideoAd(3);
            }
        });
    }

    /**
     * The adapter must already exist, so call this only after onCreateView has run.
     */
    public static void updateFourState (int isLock){
         adapter.seTimeLock(isLock);
    }

    /**
     * Ignored completely before any view exists, leaving stockData untouched; afterwards the field
     * and the adapter get the same array, so taps and display agree.
     */
    public static void updateStock(Integer[] stock){
        if (adapter != null){
            stockData = stock;
            adapter.setStockData(stock);
        }
    }

    /**
     * notifyDataSetChanged makes the RecyclerView rebind every item; this needs a non-null adapter
     * too.
     */
    public static void updateUI(){
        adapter.notifyDataSetChanged();
    }
    /**
     * Hands the adapter what PigApplication.mWareList4 holds right now.
     */
    public static void updateWareDate(){
        adapter.setWareData(PigApplication.mWareList4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is handed over before the redraw so rebinding sees the current data.
        updateWareDate();
        updateUI();
    }
}
