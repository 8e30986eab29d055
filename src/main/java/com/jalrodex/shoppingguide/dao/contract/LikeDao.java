/*
 * Contract for storing an item's like state, implemented over SQLite by LikeDaoImpl.
 */
package com.jalrodex.shoppingguide.dao.contract;

import com.jalrodex.shoppingguide.model.db.Xbtj_Like;

/**
 * 推荐点赞存储
 */
public interface LikeDao {
    void updateLike(Xbtj_Like like);
}
