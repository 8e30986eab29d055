/*
 * Holds one banner url string with a getter and a setter.
 */
package com.jalrodex.shoppingguide.model;

/**
 * 抢购 Banner 数据
 */
public class RushBuyBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
