/*
 * Row model for xbtj_like. LikeDaoImpl writes rid as the primary key and is_like as a not-null
 * int.
 */
package com.jalrodex.shoppingguide.model.db;

/**
 * 推荐点赞状态
 */
public class Xbtj_Like {
    private int rid;
    private int is_like;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
