/*
 * One reward row. Its price is drawn once, at construction, from 0.1 to 0.4 and rounded to two
 * decimals.
 */
package org.cocos2dx.javascript.bean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.cocos2dx.javascript.utils.Utils;

/**
 * 视频赚钱列表的一行，创建时随机出两位小数的奖励金额。
 */
public class MoneyBean {
    /**
     * US symbols give a dot separator that Double.valueOf can parse. For example, 0.2371 formats
     * to "0.24" and parses to 0.24.
     */
    private double price = Double.valueOf(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Utils.nextDouble(0.1, 0.4)));

    public double getPrice() {
        return price;
    }
}
