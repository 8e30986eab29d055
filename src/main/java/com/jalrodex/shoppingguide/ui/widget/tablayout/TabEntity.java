/*
 * Holds the title of one tab; CustomTabLayout reads it to label each tab.
 */
package com.jalrodex.shoppingguide.ui.widget.tablayout;

/**
 * 标签数据.
 */
public class TabEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
