/*
 * Shows a single ongoing high-priority notification whose custom layout displays a number
 * formatted to two decimals, and can cancel it. notify lazily caches the system
 * NotificationManager, registers channel notifyId on Android O and later, then posts the
 * notification built by getNotify under id 0. Tapping it reopens AppActivity with the extra notify
 * set to 1.
 */
package org.cocos2dx.javascript.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.freestyle.thug.R;

import java.text.DecimalFormat;

import org.cocos2dx.javascript.activity.AppActivity;

public class StepNotify {
    /**
     * Cached on the first notify call and reused after that; stays null until then.
     */
    private static NotificationManager notificationManager;
    private static DecimalFormat decimalFormat;

    /**
     * Always posts under id 0, so each call replaces the previous notification, and
     * setOnlyAlertOnce keeps updates from sounding again.
     */
    public static void notify(Context mContext, double step) {


        if (notificationManager == null) {
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Channels are required from Android O; creating a channel that already exists does not
        // change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("notifyId", "notifyName", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(0, getNotify(mContext, step));
    }

    /**
     * Does nothing when notify has never run, because no manager has been cached yet.
     */
    public static void cancel(int id) {
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancel(id);
    }

    private static Notification getNotify(Context mContext, double step) {
        // The pattern keeps at least one integer digit and exactly two decimals: 3.456 shows as
        // 3.46 and 0.5 as 0.50.
        decimalFormat = new DecimalFormat("#0.00");
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notify_step);
        remoteViews.setTextViewText(R.id.step1_tv, decimalFormat.format(step));
        Intent intent = new Intent(mContext, AppActivity.class);
        // SINGLE_TOP hands the intent to an AppActivity already on top instead of stacking a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notify", 1);

        // Ongoing with auto-cancel off, so the user cannot swipe it away and it stays after a tap;
        // cancel(0) removes it.
        return new NotificationCompat.Builder(mContext,"notifyId")
                .setContent(remoteViews)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.icon))
                .setSmallIcon(R.mipmap.icon)
                .setTicker(null)
                .setContentTitle(null)
                .setOnlyAlertOnce(true)
                .setContentText(null)
                .setAutoCancel(false)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(PendingIntent.getActivity(mContext, 0, intent, 0))
                .build();
    }
}
