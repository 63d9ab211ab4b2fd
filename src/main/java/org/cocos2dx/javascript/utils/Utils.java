package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.lbsw.stat.utils.HttpUtils;

import java.util.Random;

/**
 * Static helpers: a manifest meta-data lookup, the OS release string, a GET request whose result
 * is ignored, a uniform random double from one shared Random, dp-to-pixel conversion and a
 * connectivity check.
 */
public class Utils {
    private static Random random = new Random();

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，数字值也按文本返回，没有时返回 null。
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares none, so that case returns null
            // instead of throwing.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // String.valueOf turns an integer entry such as 123 into "123".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //发送打点信息，不关心结果
    public static void sendInfoToServer(String url) {
        HttpUtils.getString(url, new HttpUtils.Callback<String>() {
            @Override
            public void onSucceed(String result) {
            }

            @Override
            public void onFailure(Exception e) {
                // A failure is only logged; nothing is retried or reported to the caller.
                Log.d("xxx sendInfo err", e.toString());
            }
        });
    }

    public static double nextDouble(double min, double max) {
        // nextDouble is in [0,1), so the result is in [min, max). For example, min 0.1, max 0.4
        // and a draw of 0.5 give 0.25.
        return min + random.nextDouble() * (max - min);
    }

    public static int dp2px(int dp, Context context) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5, plus 0.5 is 28.0, giving 28 where truncation would give 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
