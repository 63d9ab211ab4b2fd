/*
 * Read-only shape for one flash-sale item, filled in by Gson from JSON. It has no setters, so each
 * field keeps what the parse gave, or null or 0 when its key is absent. The price is kept as text.
 */
package org.cocos2dx.javascript.bean;

/**
 * 抢购商品，由 Gson 从 Constant.shopData 或线上 pigware 读出。
 */
public class WareBean {
    private String picUrl;
    private String title;
    private String price;
    private int count;
    private int stock;

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getStock() {
        return stock;
    }
}
