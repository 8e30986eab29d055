/*
 * Response payload for a goods list: an image string, a url string, and GoodsNormalBean rows of
 * the kind that RecGoodsListAdapter.setGoods accepts.
 */
package com.jalrodex.shoppingguide.model;

import java.util.List;

/**
 * 商品列表应答数据：分类头图、搜索结果页链接与商品
 */
public class GoodsListData {
    private String image;
    private String url;
    private List<GoodsNormalBean> list;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<GoodsNormalBean> getList() {
        return list;
    }

    public void setList(List<GoodsNormalBean> list) {
        this.list = list;
    }
}
