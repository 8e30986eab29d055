/*
 * Header row of the category list that holds the sort-order control. The constructor finds the
 * GoodsListOrderByView in the row view by its id, and showOrderByView makes it visible. Nothing in
 * this class hides it again.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * Header2：品类列表商品排序条件
 */
public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;


    public GoodsListOrderByView orderByView;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
        this.activity = activity;
        orderByView = (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);
    }

    /**
     * 显示排序控件
     */
    public void showOrderByView() {
        orderByView.setVisibility(View.VISIBLE);
    }

}
