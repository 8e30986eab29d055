/*
 * Holds one category: an int cid with a getter only, plus a name string and an image string that
 * each have a getter and a setter.
 */
package com.jalrodex.shoppingguide.model.db;

/**
 * 今日上新分类
 */
public class Today_Classify {
    private int cid;
    private String name;
    private String image;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
