/*
 * Contract for saving, listing and clearing search history words.
 */
package com.jalrodex.shoppingguide.dao.contract;

import com.jalrodex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 搜索历史存储
 */
public interface SearchHistoryDao {
    /** 存入（同名的替换为最新） */
    void save(Goods_Search_Hot_New word);

    /** 全部历史，最新的在前 */
    List<Goods_Search_Hot_New> list();

    /**
     * Removes every stored word.
     */
    void clear();
}
