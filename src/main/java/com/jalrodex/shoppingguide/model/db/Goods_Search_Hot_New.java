/*
 * Holds one search word: a name, an int act and a describe string. SearchHistoryDaoImpl stores all
 * three and uses name as the row key.
 */
package com.jalrodex.shoppingguide.model.db;

/**
 * 搜索词：热词、分类与搜索历史
 */
public class Goods_Search_Hot_New {
    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
