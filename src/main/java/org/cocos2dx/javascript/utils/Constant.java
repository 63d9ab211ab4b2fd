/*
 * Holds app-wide mutable static state: string keys, event names, reward and withdrawal tables,
 * sharing text, ad unit IDs and a bundled shop catalogue as JSON text. Nothing here is computed;
 * other classes read and overwrite these fields directly, so their values at any moment depend on
 * call order elsewhere. TTAdManagerHolder reads APPID_AD when it builds the ad SDK config.
 */
package org.cocos2dx.javascript.utils;

/**
 * Only static fields, no methods; most fields are non-final, so any class can reassign them at run
 * time.
 */
public class Constant {
    /**
     * Null until some caller assigns it.
     */
    public static String appName;
    /**
     * Each of these fields holds an upper-case string equal to its own name, apart from the
     * underscores; they are plain non-final values, so reassigning one changes it for every later
     * reader.
     */
    public static String name = "NAME";
    public static String code = "CODE";
    public static String zeroCount1 = "ZEROCOUNT1";
    public static String zeroCount2 = "ZEROCOUNT2";
    public static String zeroCount3 = "ZEROCOUNT3";
    public static String zeroCount4 = "ZEROCOUNT4";
    public static String zeroCount5 = "ZEROCOUNT5";
    public static String zeroCount6 = "ZEROCOUNT6";
    public static String zeroCount7 = "ZEROCOUNT7";
    public static String zeroCount8 = "ZEROCOUNT8";
    public static String sign = "SIGN";
    /**
     * Defaults to false until set elsewhere.
     */
    public static boolean IsOpen;
    /**
     * These three start as null; readers must allow for that before they are assigned.
     */
    public static String user_ID;
    public static String app_IP;
    public static String system_Version;
    public static String packet="com.freestyle.thug";
    /**
     * Lower-case event names built from an ad kind (info, splash, video) and an action (exposure,
     * click, complete); only video has a complete event.
     */
    public static String INFO_EXPOSURE = "info_exposure";
    public static String INFO_CLICK = "info_click";
    public static String SPLASH_EXPOSURE = "splash_exposure";
    public static String SPLASH_CLICK = "splash_click";
    public static String VIDEO_EXPOSURE = "video_exposure";
    public static String VIDEO_COMPLETE = "video_complete";
    public static String VIDEO_CLICK = "video_click";
    /**
     * Unlike the six keys below it, this one is not final and can be reassigned.
     */
    public static String isSecond = "ISSECOND";
    /**
     * These are compile-time constants, so Java copies their values into every class that uses
     * them; changing one needs those classes rebuilt too.
     */
    public static final String position = "POSITION";
    public static final String typePos = "TYPEPOS";
    public static final String money = "MONEY";
    public static final String isOne = "ISONE";
    public static final String bonus = "BONUS";
    public static final String all_bonus = "ALLBONUS";
    /**
     * IsNewUser and isNewPeople are separate flags, both false by default; setting one does not
     * change the other.
     */
    public static boolean IsNewUser;
    /**
     * Both arrays hold three boxed Float values and are indexed 0 to 2; fbonus1 falls from 1 to
     * 0.5, while fbonus does not rise or fall steadily.
     */
    public static Float[] fbonus1 = {1f, 0.8f, 0.5f};
    public static Float[] fbonus = {0.02f, 0.08f, 0.05f};
    /**
     * Plain ints with no unit stated in the code.
     */
    public static int zhuanqian = 11;
    public static int newprice = 30;
    /**
     * Six ascending amounts; index 0 is the smallest, 10, and index 5 the largest, 100.
     */
    public static Integer[] tixian = {10, 20, 30, 50, 80, 100};//提现金额阶梯
    /**
     * Starts at 0 each process launch; compare against setVideoTimes, which defaults to 5.
     */
    public static int seeVideoTimes;
    public static int setVideoTimes = 5;//每天观看视频次数
    public static boolean isNewPeople=false;


    /**
     * False until set elsewhere.
     */
    public static boolean isShare;
    /**
     * The share text below ends with a download-address label and contains no link itself.
     */
    public static String SHARE_URL = "http://www.app-share.example/";
    public static String SHARE_CONTENT = "一亿人都在玩的养猪赚钱APP，下载即送红包，1元可提现，累计到账88元，你也下载试试吧。下载地址：";

    /**
     * TX_zheduan is 500 and TX_shangxian is 1500, so the middle weight sits at one third of the
     * upper limit.
     */
    public static int TX_zheduan = 500;//中间权重
    public static int TX_shangxian = 1500;//提现上线


    //头条组件
    public static String APPID_AD = "5051906";
    /**
     * These ad unit IDs are separate from the AdManager fields that TTAdManagerHolder.init
     * overwrites per channel; changing those does not touch these.
     */
    public static String NativeSplashCode = "887316696";
    public static String NativeExpressCode = "945145030";
    public static String BannerCode = "945140956";
    public static String IntercationCode = "945140957";
    public static String RewardVideoCode = "945140961";
    //线上配置的 screenad
    public static boolean isScreenAd;


    /**
     * JSON object with four arrays keyed one, two, three and four, holding 8, 4, 8 and 4 items.
     * Each item has picUrl, title, price, count and stock, all as strings, so readers must parse
     * price such as "5999.00" and stock such as "10" themselves. The same picture can carry
     * different prices across arrays, for example 2.jpg at 5999.00 in one and 2990.00 in three,
     * and titles for one picture can differ slightly.
     */
    public static String shopData = "{\n" +
            "\t\"one\": [{\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/1.jpg\",\n" +
            "\t\t\"title\": \"iPhone 11(A2223) 128G\",\n" +
            "\t\t\"price\": \"5999.00\",\n" +
            "\t\t\"count\": \"29999\",\n" +
            "\t\t\"stock\": \"10\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/6.jpg\",\n" +
            "\t\t\"title\": \"洁丽雅毛巾\",\n" +
            "\t\t\"price\": \"19.00\",\n" +
            "\t\t\"count\": \"49\",\n" +
            "\t\t\"stock\": \"100\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/5.jpg\",\n" +
            "\t\t\"title\": \"华为P40 Pro 8GB+128GB\",\n" +
            "\t\t\"price\": \"6088.00\",\n" +
            "\t\t\"count\": \"20000\",\n" +
            "\t\t\"stock\": \"10\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/4.jpg\",\n" +
            "\t\t\"title\": \"韩版拖鞋\",\n" +
            "\t\t\"price\": \"19.00\",\n" +
            "\t\t\"count\": \"59\",\n" +
            "\t\t\"stock\": \"100\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/2.jpg\",\n" +
            "\t\t\"title\": \"戴森(Dyson)新款吹风机\",\n" +
            "\t\t\"price\": \"5999.00\",\n" +
            "\t\t\"count\": \"1999\",\n" +
            "\t\t\"stock\": \"20\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/9.jpg\",\n" +
            "\t\t\"title\": \"美的家用电烤箱\",\n" +
            "\t\t\"price\": \"199.00\",\n" +
            "\t\t\"count\": \"999\",\n" +
            "\t\t\"stock\": \"20\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/10.jpg\",\n" +
            "\t\t\"title\": \"牙刷四件套\",\n" +
            "\t\t\"price\": \"29.00\",\n" +
            "\t\t\"count\": \"59\",\n" +
            "\t\t\"stock\": \"100\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/7.jpg\",\n" +
            "\t\t\"title\": \"九阳榨汁机\",\n" +
            "\t\t\"price\": \"99.00\",\n" +
            "\t\t\"count\": \"399\",\n" +
            "\t\t\"stock\": \"20\"\n" +
            "\t}],\n" +
            "\t\"two\": [{\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/8.jpg\",\n" +
            "\t\t\"title\": \"亮纯家用整箱抽纸四包\",\n" +
            "\t\t\"price\": \"15.00\",\n" +
            "\t\t\"count\": \"69\",\n" +
            "\t\t\"stock\": \"100\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/10.jpg\",\n" +
            "\t\t\"title\": \"牙刷四件套\",\n" +
            "\t\t\"price\": \"29.00\",\n" +
            "\t\t\"count\": \"59\",\n" +
            "\t\t\"stock\": \"100\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/1.jpg\",\n" +
            "\t\t\"title\": \"iPhone 11(A2223) 128G\",\n" +
            "\t\t\"price\": \"5999.00\",\n" +
            "\t\t\"count\": \"29999\",\n" +
            "\t\t\"stock\": \"10\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/5.jpg\",\n" +
            "\t\t\"title\": \"华为P40 Pro 8GB+128GB\",\n" +
            "\t\t\"price\": \"6088.00\",\n" +
            "\t\t\"count\": \"20000\",\n" +
            "\t\t\"stock\": \"10\"\n" +
            "\t}],\n" +
            "\t\"three\": [{\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/1.jpg\",\n" +
            "\t\t\"title\": \"iPhone 11(A2223) 128G\",\n" +
            "\t\t\"price\": \"5999.00\",\n" +
            "\t\t\"count\": \"29999\",\n" +
            "\t\t\"stock\": \"10\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/5.jpg\",\n" +
            "\t\t\"title\": \"华为P40 Pro 8GB+128GB\",\n" +
            "\t\t\"price\": \"6088.00\",\n" +
            "\t\t\"count\": \"20000\",\n" +
            "\t\t\"stock\": \"10\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/4.jpg\",\n" +
            "\t\t\"title\": \"韩版居家拖鞋\",\n" +
            "\t\t\"price\": \"19.00\",\n" +
            "\t\t\"count\": \"59\",\n" +
            "\t\t\"stock\": \"100\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/10.jpg\",\n" +
            "\t\t\"title\": \"牙刷四件套\",\n" +
            "\t\t\"price\": \"29.00\",\n" +
            "\t\t\"count\": \"59\",\n" +
            "\t\t\"stock\": \"100\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/9.jpg\",\n" +
            "\t\t\"title\": \"美的烤箱 家用神器\",\n" +
            "\t\t\"price\": \"199.00\",\n" +
            "\t\t\"count\": \"999\",\n" +
            "\t\t\"stock\": \"20\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/7.jpg\",\n" +
            "\t\t\"title\": \"九阳家用榨汁机\",\n" +
            "\t\t\"price\": \"99.00\",\n" +
            "\t\t\"count\": \"399\",\n" +
            "\t\t\"stock\": \"20\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/2.jpg\",\n" +
            "\t\t\"title\": \"戴森(Dyson)新款吹风机\",\n" +
            "\t\t\"price\": \"2990.00\",\n" +
            "\t\t\"count\": \"1999\",\n" +
            "\t\t\"stock\": \"20\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/3.jpg\",\n" +
            "\t\t\"title\": \"高音质通用耳机\",\n" +
            "\t\t\"price\": \"69.00\",\n" +
            "\t\t\"count\": \"59\",\n" +
            "\t\t\"stock\": \"100\"\n" +
            "\t}],\n" +
            "\t\"four\": [{\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/3.jpg\",\n" +
            "\t\t\"title\": \"高音质通用耳机\",\n" +
            "\t\t\"price\": \"69.00\",\n" +
            "\t\t\"count\": \"59\",\n" +
            "\t\t\"stock\": \"20\"\n" +
            "\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/1.jpg\",\n" +
            "\t\t\"title\": \"iPhone 11(A2223) 128G\",\n" +
            "\t\t\"price\": \"5999.00\",\n" +
            "\t\t\"count\": \"29999\",\n" +
            "\t\t\"stock\": \"10\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/5.jpg\",\n" +
            "\t\t\"title\": \"华为P40 Pro 8GB+128GB\",\n" +
            "\t\t\"price\": \"6088.00\",\n" +
            "\t\t\"count\": \"20000\",\n" +
            "\t\t\"stock\": \"10\"\n" +
            "\t}, {\n" +
            "\t\t\"picUrl\": \"https://shop.example/upload/8.jpg\",\n" +
            "\t\t\"title\": \"亮纯家用整箱抽纸四包\",\n" +
            "\t\t\"price\": \"15.00\",\n" +
            "\t\t\"count\": \"69\",\n" +
            "\t\t\"stock\": \"100\"\n" +
            "\t}]\n" +
            "}";


}
