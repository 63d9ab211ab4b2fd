/*
 * Shows four timed buying rounds (8:00, 12:00, 16:00, 20:00) as pages of one ViewPager. Two tab
 * strips drive the pager: one is labelled with the start times and the other with each round's
 * status, which is worked out from the hour of day. Views and page fragments live in static
 * fields, so the static methods updateUIBuyDate and updateStockData can relabel tabs, switch pages
 * and push state or stock into the page fragments from outside. Those methods work only after
 * onCreateView has filled the fields. Tab taps and page swipes both lead to the same page change
 * plus updateBotTag, which shows the indicator image under the selected page.
 */
package org.cocos2dx.javascript.newactivity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.freestyle.thug.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.cocos2dx.javascript.PigApplication;
import org.cocos2dx.javascript.newactivity.buyfragment.FourFragment;
import org.cocos2dx.javascript.newactivity.buyfragment.OneFragment;
import org.cocos2dx.javascript.newactivity.buyfragment.ThreeFragment;
import org.cocos2dx.javascript.newactivity.buyfragment.TwoFragment;
import org.cocos2dx.javascript.utils.Utils;

public class BuyFragment extends Fragment implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    private static ViewPager mViewPager;
    private static SlidingTabLayout slidingTabLayout;
    private static SlidingTabLayout sliding2TabLayout;

    /**
     * List order is page order: indexes 0..3 match the 8, 12, 16 and 20 o'clock rounds and the
     * cases in updateBotTag.
     */
    private static ArrayList<Fragment> mFragments;
    private static OneFragment mFragment1;
    private static TwoFragment mFragment2;
    private static ThreeFragment mFragment3;
    private static FourFragment mFragment4;

    private static ImageView chosePageOne,chosePageTwo,chosePageThree,chosePageFour;

    /**
     * Captured at the end of onCreateView and read in onResume for the network check.
     */
    private static FragmentActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy, container, false);
        bindView(view);
        initData();
        // Hour of day 0..23 on the device clock picks the active round. For example, 14 takes the
        // third branch, so page 1 opens with statuses ended, buying now, starting soon, starting
        // soon.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String[] mTitles1 = new String[]{};
        int pos = 0;
        // Before 8 no round has begun, so page 0 opens with every tab marked starting soon.
        if (currentHour < 8) {
            pos = 0;
            mTitles1 = new String[]{"即将开始", "即将开始", "即将开始", "即将开始"};
        } else if (currentHour >= 8 && currentHour < 12) {
            pos = 0;
            mTitles1 = new String[]{"正在抢购", "即将开始", "即将开始", "即将开始"};
        } else if (currentHour >= 12 && currentHour < 16) {
            pos = 1;
            mTitles1 = new String[]{"已结束", "正在抢购", "即将开始", "即将开始"};
        } else if (currentHour >= 12 && currentHour < 20) {
            pos = 2;
            mTitles1 = new String[]{"已结束", "已结束", "正在抢购", "即将开始"};
        }else if (currentHour >= 20){
            pos = 3;
            mTitles1 = new String[]{"已结束", "已结束", "已结束", "正在抢购"};
        }

        // Both strips are bound to the same pager and fragment list, so a selection in either one
        // moves the shared page. bindView and initData must have run first, or these static fields
        // are still null.
        slidingTabLayout.setViewPager(mViewPager, new String[]{"8:00", "12:00", "16:00", "20:00"}, getActivity(), mFragments);
        sliding2TabLayout.setViewPager(mViewPager, mTitles1, getActivity(), mFragments);
        mViewPager.addOnPageChangeListener(this);
        slidingTabLayout.setOnTabSelectListener(this);
        sliding2TabLayout.setOnTabSelectListener(this);
        // updateBotTag is also called directly because with pos 0 the pager is already on that
        // page and reports no page change.
        mViewPager.setCurrentItem(pos);
        updateBotTag(pos);
        mActivity = getActivity();
        return view;
    }

    /**
     * Fills the static view fields, so later static calls act on whichever view was inflated last.
     */
    private void bindView(View v) {
        mViewPager = v.findViewById(R.id.viewpager);
        slidingTabLayout = v.findViewById(R.id.stl_main);
        sliding2TabLayout = v.findViewById(R.id.stl2_main);
        chosePageOne = v.findViewById(R.id.page_one_iv);
        chosePageTwo = v.findViewById(R.id.page_two_iv);
        chosePageThree = v.findViewById(R.id.page_three_iv);
        chosePageFour = v.findViewById(R.id.page_four_iv);
    }

    /**
     * Creates fresh page fragments on every view creation and replaces the static references that
     * the static update methods use.
     */
    private void initData() {
        mFragment1 = new OneFragment();
        mFragment2 = new TwoFragment();
        mFragment3 = new ThreeFragment();
        mFragment4 = new FourFragment();

        mFragments = new ArrayList<>();
        mFragments.add(mFragment1);
        mFragments.add(mFragment2);
        mFragments.add(mFragment3);
        mFragments.add(mFragment4);
    }

    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
        updateBotTag(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position);
        updateBotTag(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!PigApplication.isLoadData) {
            if (Utils.isNetworkConnected(mActivity)) {
                PigApplication.getWareLocad();
            }
        }
    }

    /**
     * Shows only the indicator at the given index and hides the other three with INVISIBLE, so
     * their layout space is kept. Any position outside 0..3 changes nothing.
     */
    private static void updateBotTag(int position) {
        switch (position) {
            case 0:
                chosePageOne.setVisibility(View.VISIBLE);
                chosePageTwo.setVisibility(View.INVISIBLE);
                chosePageThree.setVisibility(View.INVISIBLE);
                chosePageFour.setVisibility(View.INVISIBLE);
                break;
            case 1:
                chosePageTwo.setVisibility(View.VISIBLE);
                chosePageOne.setVisibility(View.INVISIBLE);
                chosePageThree.setVisibility(View.INVISIBLE);
                chosePageFour.setVisibility(View.INVISIBLE);
                break;
            case 2:
                chosePageThree.setVisibility(View.VISIBLE);
                chosePageOne.setVisibility(View.INVISIBLE);
                chosePageTwo.setVisibility(View.INVISIBLE);
                chosePageFour.setVisibility(View.INVISIBLE);
                break;
            case 3:
                chosePageFour.setVisibility(View.VISIBLE);
                chosePageOne.setVisibility(View.INVISIBLE);
                chosePageTwo.setVisibility(View.INVISIBLE);
                chosePageThree.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Re-runs the round selection for a given hour. It shows a short toast with the hour, relabels
     * the status strip, and sets page fragment states to 1 for the running round and 2 for the one
     * just ended. Then it moves to the active page. For example, 17 sets round two to 2 and round
     * three to 1, then opens page 2.
     */
    public static void updateUIBuyDate(int currentHour) {
        int pos = 0;
        Toast.makeText(PigApplication.sAppContext, "当前时间 " + currentHour, Toast.LENGTH_SHORT).show();
        String[] mTitles1;
        if (currentHour < 8) {
            mTitles1 = new String[]{"即将开始", "即将开始", "即将开始", "即将开始"};
            sliding2TabLayout.setViewPager(mViewPager, mTitles1);
        } else if (currentHour >= 8 && currentHour < 12) {
            mTitles1 = new String[]{"正在抢购", "即将开始", "即将开始", "即将开始"};
            sliding2TabLayout.setViewPager(mViewPager, mTitles1);
            OneFragment.updateOneState(1);
        } else if (currentHour >= 12 && currentHour < 16) {
            mTitles1 = new String[]{"已结束", "正在抢购", "即将开始", "即将开始"};
            sliding2TabLayout.setViewPager(mViewPager, mTitles1);
            pos = 1;
            OneFragment.updateOneState(2);
            TwoFragment.updateTwoState(1);
        } else if (currentHour >= 16 && currentHour < 20) {
            mTitles1 = new String[]{"已结束", "已结束", "正在抢购", "即将开始"};
            sliding2TabLayout.setViewPager(mViewPager, mTitles1);
            pos = 2;
            TwoFragment.updateTwoState(2);
            ThreeFragment.updateThreeState(1);
        } else if (currentHour >= 20) {
            mTitles1 = new String[]{"已结束", "已结束", "已结束", "正在抢购"};
            sliding2TabLayout.setViewPager(mViewPager, mTitles1);
            pos = 3;
            ThreeFragment.updateThreeState(2);
            FourFragment.updateFourState(1);
        }
        // pos stays 0 for every hour before 12, so both the not-started case and the first round
        // open page 0.
        mViewPager.setCurrentItem(pos);
        updateBotTag(pos);
    }

    /**
     * Passes stock numbers only to the round running at the given hour, so before 8 nothing
     * receives them. There is no upper bound on the hour, so every value from 20 up goes to the
     * fourth round.
     */
    public static void updateStockData(int currentHour, Integer[] nums) {
        if (currentHour >= 8 && currentHour < 12) {
            OneFragment.updateStock(nums);
        } else if (currentHour >= 12 && currentHour < 16) {
            TwoFragment.updateStock(nums);
        } else if (currentHour >= 16 && currentHour < 20) {
            ThreeFragment.updateStock(nums);
        } else if (currentHour >= 20) {
            FourFragment.updateStock(nums);
        }
    }
}
