/*
 * Shows each Ad_Popularize_Data entry as one clickable image page of a ConvenientBanner.
 * createView inflates the ad page and keeps its image view, and UpdateUI depends on that field.
 * UpdateUI then loads the entry's getImg_url() image and installs a tap handler that forwards the
 * page position. Taps reach the listener stored by setOnItemClickListener, which must be set
 * before the first tap.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.model.db.Ad_Popularize_Data;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

/**
 * 广告Banner
 */

public class NewAdBannerHolder implements Holder<Ad_Popularize_Data> {
    private View rootView;
    private ImageView imageView;
    private NewAdBannerClickListener listener;

    public NewAdBannerHolder() {

    }

    @Override
    public View createView(Context context) {
        // No parent is given, so the layout attributes on the inflated root are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_ad_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data) {
        // 监听
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh listener is set on each bind, so the forwarded position matches the
                // entry last bound to this page view.
                listener.onItemClick(v, position);

            }
        });
        // 图片
        ImageLoader.load(context, data.getImg_url(), imageView);
    }

    /**
     * 监听
     *
     * @param l
     */
    public void setOnItemClickListener(NewAdBannerClickListener l) {
        this.listener = l;
    }

    /**
     * 广告Banner监听
     */
    public interface NewAdBannerClickListener {
        void onItemClick(View view, int position);
    }
}
