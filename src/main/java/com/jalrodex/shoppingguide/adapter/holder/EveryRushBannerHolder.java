/*
 * Shows each EveryRushBannerBean as one clickable image page of a ConvenientBanner. The image view
 * is looked up once in createView and then used by every UpdateUI call, so createView must come
 * first. UpdateUI loads the image from the bean's getUrl() and attaches a tap handler that passes
 * the page position on. The listener set through setOnItemClickListener receives the taps and must
 * be set before the first one.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.model.EveryRushBannerBean;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

/**
 * 天天疯抢轮播图
 */
public class EveryRushBannerHolder implements Holder<EveryRushBannerBean> {
    private View rootView;
    private ImageView imageView;
    private EveryRushBannerClickListener listener;

    public EveryRushBannerHolder() {

    }

    @Override
    public View createView(Context context) {
        // With a null parent, the XML root's layout attributes are dropped when the view is
        // inflated.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_every_rush, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_every_rush_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, EveryRushBannerBean data) {
        // 监听
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capturing the final position in a new listener on each bind keeps each tap tied
                // to the page currently shown in this view.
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
    public void setOnItemClickListener(EveryRushBannerClickListener l) {
        this.listener = l;
    }

    /**
     * 天天疯抢Banner监听
     */
    public interface EveryRushBannerClickListener {
        void onItemClick(View view, int position);
    }
}
