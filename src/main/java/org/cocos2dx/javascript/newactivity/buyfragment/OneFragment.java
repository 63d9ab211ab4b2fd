/*
 * Fills a two-column grid with the first ware list and pairs it with a stock array chosen from the
 * device clock. Hours 8 to 11 pick from a shrinking table with lock state 1, 12:00 onward a fixed
 * array with state 2, and earlier hours the full array with state 0. The adapter and the array
 * live in static fields written by onCreateView. The static update methods then read or replace
 * those fields, so a view must have been created before they are called. Tapping an item sends its
 * data and the matching stock entry to AClientFunction and asks for a video ad; onResume refreshes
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

public class OneFragment extends Fragment {
    private RecyclerView mRecyclerView;
    /**
     * Shared with the static updaters; every onCreateView overwrites it, and it is null before the
     * first one.
     */
    private static BuyAdapter adapter;
    /**
     * Eight entries, one per position of PigApplication.mWareList1; the click handler reads the
     * entry at the tapped position.
     */
    static Integer[] stockData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_one, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view_1);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Formatted in the default time zone, giving h in 0–23 and min_t in 0–59 on the local
        // clock.
        SimpleDateFormat formatterHour =new SimpleDateFormat("HH");
        SimpleDateFormat formatterMin= new SimpleDateFormat("mm");
        Date curDate =new Date(System.currentTimeMillis());//获取当前时间
        String hour =formatterHour.format(curDate);
        String min =formatterMin.format(curDate);
        int h = Integer.parseInt(hour);
        int min_t = Integer.parseInt(min);
        // Kept for hours 0–7; the morning window sets 1 and hour 12 onward sets 2.
        int isLock = 0;
        // Entries 1, 3 and 6 fall through the morning while the others stay near 10 or 20. For
        // example 10:30 gives h = 10, min_t = 30, takes the 11–50 branch and yields {10, 58, 10,
        // 59, 20, 20, 57, 20}.
        if (h >= 8 && h < 12) {
            isLock = 1;
            if (h == 8){
                // Minute 0 is tested first, then minutes 1–10, 11–50 and 51–59; the min_t > 10
                // check adds nothing after min_t <= 10 has failed.
                if (min_t == 0) {
                    stockData = new Integer[]{10, 100, 10, 100, 20, 20, 100, 20};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{10, 99, 10, 98, 20, 20, 97, 20};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{10, 93, 10, 89, 20, 20, 91, 20};
                } else {
                    stockData = new Integer[]{10, 89, 10, 82, 20, 20, 84, 20};
                }
            }else if (h == 9){
                // Each hour's minute-0 array equals the previous hour's 51–59 array, so the
                // numbers hold steady across the hour.
                if (min_t == 0) {
                    stockData = new Integer[]{10, 89, 10, 82, 20, 20, 84, 20};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{10, 86, 10, 80, 20, 20, 82, 20};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{10, 81, 10, 78, 20, 20, 74, 20};
                } else {
                    stockData = new Integer[]{10, 78, 10, 74, 20, 20, 65, 20};
                }
            }else if (h == 10){
                if (min_t == 0) {
                    stockData = new Integer[]{10, 78, 10, 74, 20, 20, 65, 20};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{10, 74, 10, 72, 20, 20, 62, 20};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{10, 58, 10, 59, 20, 20, 57, 20};
                } else {
                    stockData = new Integer[]{10, 46, 10, 42, 20, 20, 45, 20};
                }
            }else{
                // Only hour 11 reaches here; its 51–59 array is the first in which entry 4 drops
                // to 19.
                if (min_t == 0) {
                    stockData = new Integer[]{10, 46, 10, 42, 20, 20, 45, 20};
                } else if (min_t <= 10) {
                    stockData = new Integer[]{10, 44, 10, 41, 20, 20, 41, 20};
                } else if (min_t > 10 && min_t <= 50) {
                    stockData = new Integer[]{10, 36, 10, 38, 20, 20, 37, 20};
                } else {
                    stockData = new Integer[]{10, 28, 10, 34, 19, 20, 28, 20};
                }
            }

        }else if(h >=12){
            // 12:00 through 23:59, for example 15:40, shows entries 1 and 3 at 0 with lock state
            // 2.
            isLock = 2;
            stockData = new Integer[]{10, 0, 10, 0, 19, 20, 20, 20};
        }else {
            // Hours 0–7 show the full starting stock with lock state 0.
            stockData = new Integer[]{10, 100, 10, 100, 20, 20, 100, 20};
        }

        // The display and the tap handler start out sharing this one array.
        adapter = new BuyAdapter(getActivity(), PigApplication.mWareList1,stockData, isLock);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickLitener(new BuyAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Reads stockData when tapped, so updateStock changes apply; position must index
                // both mWareList1 and the array.
                AClientFunction.updatContent(PigApplication.mWareList1.get(position).getPicUrl(), PigApplication.mWareList1.get(position).getCount(), PigApplication.mWareList1.get(position).getStock(),stockData[position]);
                AClientFunction.showVideoAd(3);
            }
        });
    }

    public static void updateOneState (int isLock){
        // adapter is null until onCreateView has run, so this needs a created view.
        adapter.seTimeLock(isLock);
    }

    public static void updateStock(Integer[] stock){
        // Does nothing before an adapter exists; otherwise it updates the handler's array and the
        // adapter together. updateUI is the call that notifies the RecyclerView.
        if (adapter != null){
            stockData = stock;
            adapter.setStockData(stock);
        }
    }

    public static void updateUI(){
        // Rebinds every item; it needs a created adapter as well.
        adapter.notifyDataSetChanged();
    }
    public static void updateWareDate(){
        // Gives the adapter the current contents of PigApplication.mWareList1.
        adapter.setWareData(PigApplication.mWareList1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is set before the notify so the rebind uses the refreshed list.
        updateWareDate();
        updateUI();
    }
}
