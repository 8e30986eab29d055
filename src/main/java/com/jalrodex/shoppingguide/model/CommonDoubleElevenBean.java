/*
 * Holds one banner image string with a getter and a setter.
 */
package com.jalrodex.shoppingguide.model;

/**
 * 双11 Banner 数据
 */
public class CommonDoubleElevenBean {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
