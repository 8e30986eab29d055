/*
 * Declares the search home screen's operations: loading data, loading extra data, searching a word
 * and refreshing.
 */
package com.jalrodex.shoppingguide.presenter.fpresenter.contract;

import com.jalrodex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索首页的操作
 */
public interface DtkSearchPresenter {
    void loadData();

    void loadExtraData();

    void search(Goods_Search_Hot_New word);

    void refresh();
}
