/*
 * Shows a single-column goods list in a RecyclerView, optionally preceded by two fixed header
 * rows. Adapter positions are shifted by headerCount. View types are chosen by position, the
 * headers get the category image and the order bar, and a goods row maps to goods.get(position -
 * headerCount). The order-change listener must be set before the order header is created, because
 * it is attached only in onCreateViewHolder. Tapping a goods row opens its url through
 * BrowserUtil.
 */
package com.jalrodex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.jalrodex.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.jalrodex.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.jalrodex.shoppingguide.model.GoodsNormalBean;
import com.jalrodex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.jalrodex.shoppingguide.util.browser.BrowserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列商品列表；withHeaders 时前两项为分类头图（Header1）与排序条（Header2）。
 * 点击商品用浏览器打开商品链接。
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER_IMAGE = 1;
    private static final int TYPE_HEADER_ORDER = 2;
    private static final int TYPE_GOODS = 3;
    private final Activity activity;
    /**
     * Either 2 or 0; every conversion from position to goods index subtracts it.
     */
    private final int headerCount;
    private List<GoodsNormalBean> goods = new ArrayList<>();
    private String headerImage;
    private GoodsListOrderByView.OnOrderChangeListener orderChangeListener;

    public RecGoodsListAdapter(Activity activity, boolean withHeaders) {
        this.activity = activity;
        this.headerCount = withHeaders ? 2 : 0;
    }

    public void setGoods(List<GoodsNormalBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    public List<GoodsNormalBean> getGoods() {
        return goods;
    }

    /**
     * Triggers a full refresh so the image header rebinds with the new url.
     */
    public void setHeaderImage(String url) {
        headerImage = url;
        notifyDataSetChanged();
    }

    public void setOnOrderChangeListener(GoodsListOrderByView.OnOrderChangeListener listener) {
        orderChangeListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With headers, position 0 is the image header and position 1 the order bar. Without
        // headers, every position is a goods row.
        if (position < headerCount) {
            return position == 0 ? TYPE_HEADER_IMAGE : TYPE_HEADER_ORDER;
        }
        return TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER_IMAGE) {
            return new TodayCategoryListHeader1VH(inflater.inflate(R.layout.item_today_category_header1, parent, false), activity);
        }
        if (viewType == TYPE_HEADER_ORDER) {
            TodayCategoryListHeader2VH holder = new TodayCategoryListHeader2VH(inflater.inflate(R.layout.item_today_category_header2, parent, false), activity);
            // The listener is attached only here, so a listener set after this holder exists takes
            // effect only in a newly created order header.
            holder.orderByView.setOnOrderChangeListener(orderChangeListener);
            return holder;
        }
        return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_snap_goods_list_linear, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).setCategoryImage(headerImage);
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            ((TodayCategoryListHeader2VH) holder).showOrderByView();
        } else {
            // Example: with headers, position 2 binds goods[0] and passes index 0 to the holder.
            final GoodsNormalBean bean = goods.get(position - headerCount);
            ((SnapUpGoodsListLinearVH) holder).bindData(bean, position - headerCount);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url comes from the bean captured at bind time, and the fixed code 10001
                    // is passed to BrowserUtil as given.
                    BrowserUtil.openUrl(activity, bean.getUrl(), 10001);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Headers plus goods, so an empty goods list still shows both headers when they are
        // enabled.
        return headerCount + goods.size();
    }
}
