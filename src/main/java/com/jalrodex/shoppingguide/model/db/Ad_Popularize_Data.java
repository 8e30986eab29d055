/*
 * Data holder for a floating ad: an int show flag, an image string and a target url, each with a
 * getter and a setter. StateData.getAd returns one.
 */
package com.jalrodex.shoppingguide.model.db;

/**
 * 悬浮广告
 */
public class Ad_Popularize_Data {
    private int show;
    private String img_url;
    private String url;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
