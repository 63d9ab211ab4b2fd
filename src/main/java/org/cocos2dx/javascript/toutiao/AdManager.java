/*
 * Static slots for one channel's ad app id and ad codes. All start null and are plain mutable
 * strings that any caller can reassign.
 */
package org.cocos2dx.javascript.toutiao;

/**
 * 各渠道的头条广告位，由 TTAdManagerHolder.init 按渠道填写。
 */
public class AdManager {
    public static String APPID_AD;
    public static String NativeSplashCode;
    public static String NativeExpressBigGoldCode;
    public static String RewardVideoCode;
    public static String ChapinCode;
}
