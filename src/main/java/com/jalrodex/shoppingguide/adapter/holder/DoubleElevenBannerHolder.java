/*
 * Shows each CommonDoubleElevenBean as one clickable image page of a ConvenientBanner. createView
 * builds the page view and stores its image view, so it must run before UpdateUI, which reuses
 * that image view. UpdateUI then attaches the tap handler and loads the bean's image into it. Taps
 * pass the page position to the listener given through setOnItemClickListener, and that listener
 * has to be set before the first tap.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.model.CommonDoubleElevenBean;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

/**
 * 双11Banner
 */
public class DoubleElevenBannerHolder implements Holder<CommonDoubleElevenBean> {
    private View rootView;
    private ImageView imageView;
    private DoubleElevenBannerClickListener listener;

    public DoubleElevenBannerHolder() {

    }

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the layout attributes on the XML root view are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_double_eleven, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_double_eleven_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, CommonDoubleElevenBean data) {
        // 监听
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener is replaced on every UpdateUI call, so the position reported
                // on a tap is always the page most recently bound to this view.
                listener.onItemClick(v, position);

            }
        });
        // 图片
        ImageLoader.load(context, data.getImage(), imageView);
    }

    /**
     * 监听
     *
     * @param l
     */
    public void setOnItemClickListener(DoubleElevenBannerClickListener l) {
        this.listener = l;
    }

    /**
     * 双11Banner监听
     */
    public interface DoubleElevenBannerClickListener {
        void onItemClick(View view, int position);
    }
}
