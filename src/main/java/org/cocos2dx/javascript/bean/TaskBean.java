/*
 * Mutable holder for one task row: an int picture value, a title, a count, a reward amount and a
 * finished flag. Each field is reached through a plain getter and setter and holds the Java
 * default (0, null or false) until set.
 */
package org.cocos2dx.javascript.bean;

/**
 * 任务列表的一行。
 */
public class TaskBean {
    private int pic;
    private String title;
    private int counts;
    private double price;
    private boolean over;

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }
}
