/*
 * Gives three parallel arrays for the four bottom tabs: labels, normal icons and highlighted
 * icons. Index i names the same tab in each array, so all three must keep the same order and
 * length.
 */
package org.cocos2dx.javascript.bean;

import com.freestyle.thug.R;

/**
 * 底部四个标签的文字和图标，顺序：视频、任务、抢购、钱包。
 */
public class TabDb {

    public static String[] getTabsTxt() {
        return new String[]{"视频", "任务", "抢购", "钱包"};
    }

    public static int[] getTabsImg() {
        return new int[]{R.mipmap.tab_video, R.mipmap.tab_task, R.mipmap.tab_buy, R.mipmap.tab_my};
    }

    public static int[] getTabsImgLight() {
        return new int[]{R.mipmap.tab_video_light, R.mipmap.tab_task_light, R.mipmap.tab_buy_light, R.mipmap.tab_my_light};
    }
}
