/*
 * Header row of the category list that shows one optional image. The constructor binds the image
 * view through ButterKnife and keeps the activity's application context for image loading.
 * setCategoryImage then either shows and loads the image or hides the view.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

/**
 * Header1：品类列表头部图片
 */
public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;

    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;
    private String imageUrl;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    /**
     * 设置头部图片链接
     */
    public void setCategoryImage(String url) {
        imageUrl = url;

        // A null or empty URL hides the view with GONE, so the header takes up no space. Any other
        // string makes the view visible before loading, which also brings back a header hidden by
        // an earlier empty URL.
        if (imageUrl != null && !imageUrl.equals("")) { // 图片链接不为空
            toCategoryDesc.setVisibility(View.VISIBLE);
            ImageLoader.load(context, imageUrl, toCategoryDesc);
        } else {//图片链接为空
            toCategoryDesc.setVisibility(View.GONE);
        }
    }

}
