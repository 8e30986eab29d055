/*
 * Binds a list of image urls to a RecyclerView, one image per row. The root of the inflated item
 * layout must itself be an ImageView, because binding casts itemView.
 */
package com.jalrodex.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 推荐条目：横向商品图片
 */
public class RecXbtjGoodsPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<String> picList;

    public RecXbtjGoodsPicAdapter(Context context, List<String> picList) {
        this.context = context;
        this.picList = picList;
    }

    public void setPicList(List<String> picList) {
        // Replaces the reference and redraws every row.
        this.picList = picList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xbtj_goods_pic, parent, false);
        // An empty anonymous subclass is enough, because binding works on itemView directly and
        // keeps no child views.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoader.load(context, picList.get(position), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }
}
