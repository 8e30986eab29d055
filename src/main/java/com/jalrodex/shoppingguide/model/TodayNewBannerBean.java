/*
 * Holds one banner image string with a getter and a setter.
 */
package com.jalrodex.shoppingguide.model;

/**
 * 今日新品 Banner 数据
 */
public class TodayNewBannerBean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
