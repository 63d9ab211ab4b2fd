/*
 * Runs the home screen: a bottom TabLayout with four custom tabs switches among four fragments
 * that are added once to one container and afterwards only shown or hidden. The tab bar, the
 * fragments, the fragment manager and the tab colours sit in static fields so the static skipTo
 * methods can switch tabs from elsewhere; onCreate overwrites them, so they refer to the instance
 * created last. While the activity is resumed, a minute-tick receiver pushes fixed integer arrays
 * into BuyFragment at set hours and minutes. onResume and onPause also report to MobclickAgent,
 * save play counters and decide whether a splash ad loads on the next resume.
 */
package org.cocos2dx.javascript.newactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.freestyle.thug.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Random;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.bean.TabDb;
import org.cocos2dx.javascript.newactivity.advert.NativeSplashAd;
import org.cocos2dx.javascript.newactivity.fragment.BuyFragment;
import org.cocos2dx.javascript.newactivity.fragment.MyFragment;
import org.cocos2dx.javascript.newactivity.fragment.TaskFragment;
import org.cocos2dx.javascript.newactivity.fragment.VideoFragment;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.javascript.utils.StepNotify;

/**
 * 首页
 */
public class MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Shared statics, filled by initView, initTab and initFragmentReplace during onCreate, so the
     * static methods below work only after an instance has been created.
     */
    private static TabLayout mTab;
    static FragmentManager fragmentManager;
    private static VideoFragment mVideFragment;
    private static TaskFragment mTaskFragment;
    private static BuyFragment mBuyFragment;
    private static MyFragment mMyFragment;
    /**
     * Cached by initTab for updateTabView, which is static and has no Resources of its own.
     */
    private static int color_red, color_gray;

    RelativeLayout kaipRelay;
    ImageView seeVideoBtn, closeIv;

    /**
     * Empty override: the back key does nothing, so the activity is never closed by it.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Static, so it outlives the activity: the overlay shows on the first onCreate in the process
     * and stays hidden when the activity is recreated later, for example on rotation.
     */
    static boolean isOnlyOne = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AClientFunction.setmActivity(this);
        // initView must come first because initTab and the listener below use mTab.
        initView();
        initTab();
        initFragmentReplace();

        // Attached only after the tabs and fragments exist: adding the first tab selects it, and
        // onTabSelected would otherwise run against a null fragment manager and null fragments.
        mTab.addOnTabSelectedListener(this);

        if (isOnlyOne) {
            isOnlyOne = false;
            kaipRelay.setVisibility(View.VISIBLE);
        } else {
            kaipRelay.setVisibility(View.GONE);
        }

        kaipRelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kaipRelay.setVisibility(View.GONE);
            }
        });
        seeVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AClientFunction.showVideoAd(10);
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kaipRelay.setVisibility(View.GONE);
            }
        });

        StepNotify.notify(MainActivity.this, PigApplication.muWallet);
    }

    //添加定时器
    private void initTimePrompt() {
        // ACTION_TIME_TICK arrives once a minute and is only delivered to receivers registered in
        // code; registration here in onResume is paired with unregisterReceiver in onPause.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mTimeReceiver, filter);
    }

    private BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // At the top of hours 8, 12, 16 and 20, the hours that open the four blocks below,
            // BuyFragment also gets the hour.
            if (minute == 0 && (hour == 8 || hour == 12 || hour == 16 || hour == 20))
                BuyFragment.updateUIBuyDate(hour);
            // Runs every ten minutes from 8 onward; hours before 8 send nothing. Within a block
            // the array is picked by hour, then by minute: minute 0 takes the first, minute 10 the
            // second, and minutes 20 to 50 share the third. For example at 9:30, hour 9 selects
            // the hour-9 group and minute 30 passes the greater-than-10, at-most-50 test, so its
            // third array is sent. Hour 11 and hours 23 onward fall into the last group of their
            // block.
            if (minute == 0 || minute == 10 || minute == 20 || minute == 30 || minute == 40 || minute == 50) {
                if (hour >= 8 && hour < 12) {
                    // The 8–11 and 16–19 blocks pass eight-entry arrays; the 12–15 and 20-onward
                    // blocks pass four-entry arrays.
                    BuyFragment.updateStockData(hour, hour == 8 ? (minute == 0 ? new Integer[]{10, 100, 10, 100, 20, 20, 100, 20} : (minute <= 10 ? new Integer[]{10, 99, 10, 98, 20, 20, 97, 20} : (minute > 10 && minute <= 50 ? new Integer[]{10, 93, 10, 89, 20, 20, 91, 20} : new Integer[]{10, 89, 10, 82, 20, 20, 84, 20}))) : (hour == 9 ? (minute == 0 ? new Integer[]{10, 89, 10, 82, 20, 20, 84, 20} : (minute <= 10 ? new Integer[]{10, 86, 10, 80, 20, 20, 82, 20} : (minute > 10 && minute <= 50 ? new Integer[]{10, 81, 10, 78, 20, 20, 74, 20} : new Integer[]{10, 78, 10, 74, 20, 20, 65, 20}))) : (hour == 10 ? (minute == 0 ? new Integer[]{10, 78, 10, 74, 20, 20, 65, 20} : (minute <= 10 ? new Integer[]{10, 74, 10, 72, 20, 20, 62, 20} : (minute > 10 && minute <= 50 ? new Integer[]{10, 58, 10, 59, 20, 20, 57, 20} : new Integer[]{10, 46, 10, 42, 20, 20, 45, 20}))) : (minute == 0 ? new Integer[]{10, 46, 10, 42, 20, 20, 45, 20} : (minute <= 10 ? new Integer[]{10, 44, 10, 41, 20, 20, 41, 20} : (minute > 10 && minute <= 50 ? new Integer[]{10, 36, 10, 38, 20, 20, 37, 20} : new Integer[]{10, 28, 10, 34, 19, 20, 28, 20}))))));
                } else if (hour >= 12 && hour < 16) {
                    BuyFragment.updateStockData(hour, hour == 12 ? (minute == 0 ? new Integer[]{100, 100, 10, 10} : (minute <= 10 ? new Integer[]{96, 98, 10, 10} : (minute > 10 && minute <= 50 ? new Integer[]{90, 91, 10, 10} : new Integer[]{86, 88, 10, 10}))) : (hour == 13 ? (minute == 0 ? new Integer[]{86, 88, 10, 10} : (minute <= 10 ? new Integer[]{84, 85, 10, 10} : (minute > 10 && minute <= 50 ? new Integer[]{78, 79, 10, 10} : new Integer[]{72, 74, 10, 10}))) : (hour == 14 ? (minute == 0 ? new Integer[]{72, 74, 10, 10} : (minute <= 10 ? new Integer[]{53, 69, 10, 10} : (minute > 10 && minute <= 50 ? new Integer[]{45, 47, 10, 10} : new Integer[]{31, 36, 10, 10}))) : (minute == 0 ? new Integer[]{31, 36, 10, 10} : (minute <= 10 ? new Integer[]{11, 33, 10, 10} : (minute > 10 && minute <= 50 ? new Integer[]{0, 31, 10, 10} : new Integer[]{0, 29, 10, 10}))))));
                } else if (hour >= 16 && hour < 20) {
                    BuyFragment.updateStockData(hour, hour == 16 ? (minute == 0 ? new Integer[]{10, 10, 100, 98, 20, 20, 20, 100} : (minute <= 10 ? new Integer[]{10, 10, 98, 94, 20, 20, 20, 92} : (minute > 10 && minute <= 50 ? new Integer[]{10, 10, 86, 85, 20, 20, 20, 89} : new Integer[]{10, 10, 88, 82, 20, 20, 20, 86}))) : (hour == 17 ? (minute == 0 ? new Integer[]{10, 10, 88, 82, 20, 20, 20, 86} : (minute <= 10 ? new Integer[]{10, 10, 83, 78, 20, 20, 20, 83} : (minute > 10 && minute <= 50 ? new Integer[]{10, 10, 78, 73, 20, 19, 20, 72} : new Integer[]{10, 10, 71, 69, 20, 19, 20, 66}))) : (hour == 18 ? (minute == 0 ? new Integer[]{10, 10, 71, 69, 20, 19, 20, 66} : (minute <= 10 ? new Integer[]{10, 10, 67, 63, 20, 19, 20, 59} : (minute > 10 && minute <= 50 ? new Integer[]{10, 10, 51, 47, 20, 18, 20, 43} : new Integer[]{10, 10, 42, 38, 20, 18, 20, 32}))) : (minute == 0 ? new Integer[]{10, 10, 42, 12, 20, 18, 20, 32} : (minute <= 10 ? new Integer[]{10, 10, 34, 0, 19, 17, 20, 30} : (minute > 10 && minute <= 50 ? new Integer[]{10, 10, 25, 0, 19, 16, 20, 18} : new Integer[]{10, 10, 22, 0, 19, 15, 20, 15}))))));
                } else if (hour >= 20) {
                    BuyFragment.updateStockData(hour, hour == 20 ? (minute == 0 ? new Integer[]{100, 10, 10, 100} : (minute <= 10 ? new Integer[]{98, 10, 10, 97} : (minute > 10 && minute <= 50 ? new Integer[]{92, 10, 10, 89} : new Integer[]{87, 10, 10, 84}))) : (hour == 21 ? (minute == 0 ? new Integer[]{87, 10, 10, 84} : (minute <= 10 ? new Integer[]{83, 10, 10, 79} : (minute > 10 && minute <= 50 ? new Integer[]{72, 10, 10, 73} : new Integer[]{69, 10, 10, 71}))) : (hour == 22 ? (minute == 0 ? new Integer[]{69, 10, 10, 71} : (minute <= 10 ? new Integer[]{60, 10, 10, 62} : (minute > 10 && minute <= 50 ? new Integer[]{47, 10, 10, 43} : new Integer[]{42, 10, 10, 37}))) : (minute == 0 ? new Integer[]{42, 10, 10, 37} : (minute <= 10 ? new Integer[]{39, 10, 9, 32} : (minute > 10 && minute <= 50 ? new Integer[]{27, 10, 9, 24} : new Integer[]{24, 10, 9, 18}))))));
                }
            }
        }
    };

    private void initTab() {
        color_red = getResources().getColor(R.color._fd7237);
        color_gray = getResources().getColor(R.color._808080);
        // Four tabs, matching the four fragments and positions 0 to 3 handled in onTabSelected;
        // the TabDb arrays need at least four entries.
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = mTab.newTab();
            //给每一个Tab设置图标
            tab.setCustomView(getTabView(i));
            mTab.addTab(tab);
        }
    }

    /**
     * 动态设置每个标签
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_view, null);
        ImageView img = view.findViewById(R.id.foot_iv);
        TextView title = view.findViewById(R.id.foot_tv);
        ImageView point = view.findViewById(R.id.point_iv);
        title.setText(TabDb.getTabsTxt()[position]);
        // The dot is shown only on position 2; updateTabView never touches point_iv, so this first
        // state stays.
        point.setVisibility(View.INVISIBLE);
        // Position 0 starts highlighted because TabLayout selects the first tab added, matching
        // the video fragment that initFragmentReplace shows first.
        if (position == 0) {
            title.setTextColor(getResources().getColor(R.color._fd7237));
            img.setImageResource(TabDb.getTabsImgLight()[position]);
        } else {
            title.setTextColor(getResources().getColor(R.color._808080));
            img.setImageResource(TabDb.getTabsImg()[position]);
            if (position == 2) point.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 初始化布局
     */
    private void initFragmentReplace() {
        // This local shadows the static field of the same name; the static one is set after the
        // commit.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After a rotation or a process restore the saved fragments come back; they give way to
        // the four new ones.
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragmentTransaction.remove(fragment);
        }

        mVideFragment = new VideoFragment();
        mTaskFragment = new TaskFragment();
        mBuyFragment = new BuyFragment();
        mMyFragment = new MyFragment();

        // All four are added in one transaction with tags and only the video fragment is visible;
        // tab switches then just toggle visibility, so each fragment keeps its state.
        fragmentTransaction.add(R.id.frame, mVideFragment, "video").show(mVideFragment);
        fragmentTransaction.add(R.id.frame, mTaskFragment, "task").hide(mTaskFragment);
        fragmentTransaction.add(R.id.frame, mBuyFragment, "buy").hide(mBuyFragment);
        fragmentTransaction.add(R.id.frame, mMyFragment, "my").hide(mMyFragment);
        fragmentTransaction.commit();

        // onTabSelected uses this static manager for its transactions.
        MainActivity.fragmentManager = getSupportFragmentManager();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTab = findViewById(R.id.tab);
        kaipRelay = findViewById(R.id.kaip_relay);
        seeVideoBtn = findViewById(R.id.see_video_iv);
        closeIv = findViewById(R.id.close_iv);
    }


    /**
     * 标签改变 fragment改变
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Tab icons and text are repainted first, then a single transaction shows the chosen
        // fragment and hides the other three.
        updateTabView(tab.getPosition());

        FragmentTransaction mT = fragmentManager.beginTransaction();
        switch (tab.getPosition()) {
            case 0:
                mT.show(mVideFragment).hide(mTaskFragment).hide(mBuyFragment).hide(mMyFragment).commit();
                break;
            case 1:
                mT.show(mTaskFragment).hide(mVideFragment).hide(mBuyFragment).hide(mMyFragment).commit();
                break;
            case 2:
                mT.show(mBuyFragment).hide(mVideFragment).hide(mTaskFragment).hide(mMyFragment).commit();
                break;
            case 3:
                mT.show(mMyFragment).hide(mVideFragment).hide(mTaskFragment).hide(mBuyFragment).commit();
                break;
        }

        Random random = new Random();
        // nextInt(4) yields 0 to 3, so about one tab selection in four calls
        // AClientFunction.openInterView.
        int res = random.nextInt(4);
        if (res == 0)
            AClientFunction.openInterView();
    }

    private static void updateTabView(int position) {
        // For each tab, the support library's private Tab field mView is read by reflection; the
        // custom view from getTabView lies inside it, so findViewById reaches foot_iv and foot_tv.
        // The tab at position gets the red colour and light image, the rest gray and the plain
        // image. This depends on that field name existing in the bundled TabLayout.
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);
            Field field = null;
            try {
                field = TabLayout.Tab.class.getDeclaredField("mView");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            field.setAccessible(true);
            try {
                View view = (View) field.get(tab);
                ImageView img = view.findViewById(R.id.foot_iv);
                TextView title = view.findViewById(R.id.foot_tv);
                title.setText(TabDb.getTabsTxt()[i]);
                if (position == i) {
                    title.setTextColor(color_red);
                    img.setImageResource(TabDb.getTabsImgLight()[i]);
                } else {
                    title.setTextColor(color_gray);
                    img.setImageResource(TabDb.getTabsImg()[i]);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void skipToFour() {
        // Repainted before select() because selecting the tab that is already selected fires only
        // onTabReselected, which does nothing; for any other tab onTabSelected repaints again and
        // switches the fragment. The names count from one: skipToFour selects index 3.
        updateTabView(3);
        mTab.getTabAt(3).select();
    }

    public static void skipToThree() {
        updateTabView(2);
        mTab.getTabAt(2).select();
    }

    public static void skipToTwo() {
        updateTabView(1);
        mTab.getTabAt(1).select();
    }

    public static void skipToOne() {
        updateTabView(0);
        mTab.getTabAt(0).select();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume here is paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        //注册定时器
        initTimePrompt();
        //从后台返回时显示开屏广告
        if (PigApplication.restart) {
            // Cleared before loading so the splash ad loads once per return; onPause sets it
            // again.
            PigApplication.restart = false;
            NativeSplashAd.loadSplashAd(findViewById(android.R.id.content));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        // Counters held in PigApplication are written on every pause; today's count is stored
        // under "todayTimes" plus PigApplication.dateStr, so each date string gets its own entry.
        SPUtils.put(PigApplication.sAppContext, "all_time", PigApplication.allTimes);
        SPUtils.put(PigApplication.sAppContext, "todayTimes" + PigApplication.dateStr, PigApplication.todayTimes);

        // Matches the registration in onResume, so ticks stop while the activity is paused.
        unregisterReceiver(mTimeReceiver);

        // Unless PigApplication.showvideo was set before this pause, restart is set and the next
        // onResume loads the splash ad; showvideo is then cleared so it covers only this one
        // pause.
        if (!PigApplication.showvideo) {
            PigApplication.restart = true;
        }
        PigApplication.showvideo = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
