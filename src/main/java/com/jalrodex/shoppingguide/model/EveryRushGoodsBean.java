/*
 * Data holder for one timed-sale item. The adapter reads title, image, price, countTime, countTag
 * and rushRoundTag from it to draw a row.
 */
package com.jalrodex.shoppingguide.model;

/**
 * 限时抢商品；countTime 为剩余秒数，countTag 与 rushRoundTag 由列表页计算
 */
public class EveryRushGoodsBean {
    private String id;
    private String title;
    private String image;
    /**
     * Passed to PriceFormatter for display.
     */
    private double price;
    private String start_time;
    /**
     * server_time and qiang_sort have getters but no setters here.
     */
    private long server_time;
    private String qiang_sort;
    /**
     * The adapter reads this as seconds. A value at or below 0 counts as no time left, and a
     * negative value formats as 00:00:00.
     */
    private long countTime;
    /**
     * The adapter compares this with its rushing tag to choose between end wording and start
     * wording.
     */
    private int countTag;
    private String rushRoundTag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }
}
