/*
 * Response payload for the timed-sale list: an int status and the item list itself, with no msg
 * field and no generic data as in BaseResponse.
 */
package com.jalrodex.shoppingguide.model.response;

import com.jalrodex.shoppingguide.model.EveryRushGoodsBean;
import java.util.List;

/**
 * 限时抢商品列表应答
 */
public class ResponseEveryRush {
    private int status;
    private List<EveryRushGoodsBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<EveryRushGoodsBean> getData() {
        return data;
    }

    public void setData(List<EveryRushGoodsBean> data) {
        this.data = data;
    }
}
