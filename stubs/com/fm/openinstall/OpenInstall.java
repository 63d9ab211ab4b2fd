// Stand-in for the install tracking SDK com.fm.openinstall: init is only logged; isMainProcess really checks the process name.
package com.fm.openinstall;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class OpenInstall {

    /**
     * Only logs the package name, whereas the SDK's init sets up its install tracking.
     */
    public static void init(Context context) {
        Log.d("OpenInstall", "init " + context.getPackageName());
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
