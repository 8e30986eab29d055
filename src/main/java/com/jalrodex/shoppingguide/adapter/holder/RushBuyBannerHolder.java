/*
 * Shows each RushBuyBannerBean as one clickable image page of a ConvenientBanner, using the ddq
 * banner layout. createView must come before UpdateUI because it stores the image view that
 * UpdateUI fills. UpdateUI loads the image from the bean's getUrl() and attaches a tap handler
 * that forwards the page position. Taps go to the listener set through setOnItemClickListener,
 * which must be set before any tap.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.model.RushBuyBannerBean;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

/**
 * 抢购Banner
 */
public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {
    private View rootView;
    private ImageView imageView;
    private RushBuyBannerClickListener listener;

    public RushBuyBannerHolder() {

    }

    @Override
    public View createView(Context context) {
        // The view is inflated without a parent, so the root's layout attributes in the XML are
        // not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_ddq_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {
        // 监听
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured here comes from the latest UpdateUI call, because each
                // bind replaces the previous listener.
                listener.onItemClick(v, position);

            }
        });
        // 图片
        ImageLoader.load(context, data.getUrl(), imageView);
    }

    /**
     * 监听
     *
     * @param l
     */
    public void setOnItemClickListener(RushBuyBannerClickListener l) {
        this.listener = l;
    }

    /**
     * 抢购Banner监听
     */
    public interface RushBuyBannerClickListener {
        void onItemClick(View view, final int position);
    }
}
