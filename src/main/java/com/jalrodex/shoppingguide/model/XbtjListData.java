/*
 * Response payload for the recommendation feed: banner strings and items, matching the two
 * arguments of RecXbtjListAdapter.setData.
 */
package com.jalrodex.shoppingguide.model;

import java.util.List;

/**
 * 小编推荐应答数据：轮播图与推荐条目
 */
public class XbtjListData {
    private List<String> banner;
    private List<XbtjBean> list;

    public List<String> getBanner() {
        return banner;
    }

    public List<XbtjBean> getList() {
        return list;
    }

    public void setList(List<XbtjBean> list) {
        this.list = list;
    }
}
