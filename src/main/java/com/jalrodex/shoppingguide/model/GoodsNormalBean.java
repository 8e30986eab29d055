/*
 * Data holder for one goods item. RecGoodsListAdapter opens its url when the row is tapped.
 */
package com.jalrodex.shoppingguide.model;

/**
 * 普通商品
 */
public class GoodsNormalBean {
    private String id;
    private String title;
    private String image;
    /**
     * is_new, coupon_value and sell_num have getters only.
     */
    private int is_new;
    private double coupon_value;
    /**
     * Unlike the numeric price and coupon_value, this is a string, so arithmetic on it needs
     * parsing first.
     */
    private String sell_num;
    private double price;
    private String url;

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

    public int getIs_new() {
        return is_new;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
