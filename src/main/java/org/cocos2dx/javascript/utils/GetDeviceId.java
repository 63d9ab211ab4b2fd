package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Returns the ANDROID_ID string from Settings.Secure, read through the given context's content
 * resolver.
 */
public class GetDeviceId {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
