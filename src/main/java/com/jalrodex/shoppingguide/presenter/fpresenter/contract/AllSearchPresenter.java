/*
 * Declares the whole-web search screen's operations: loading data, searching a word, and searching
 * a word taken from the clipboard.
 */
package com.jalrodex.shoppingguide.presenter.fpresenter.contract;

import com.jalrodex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 全网搜索的操作
 */
public interface AllSearchPresenter {
    void loadData();

    void search(Goods_Search_Hot_New word);

    void searchFromClipboard(Goods_Search_Hot_New word);
}
