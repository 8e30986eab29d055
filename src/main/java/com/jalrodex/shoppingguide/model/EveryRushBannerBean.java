/*
 * Holds one banner url string with a getter and a setter.
 */
package com.jalrodex.shoppingguide.model;

/**
 * 天天疯抢 Banner 数据
 */
public class EveryRushBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
