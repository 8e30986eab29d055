/*
 * Shows each TodayNewBannerBean as one clickable image page of a ConvenientBanner. createView
 * inflates the page and caches its image view, which UpdateUI needs, so createView has to run
 * first. UpdateUI loads the bean's image and attaches a tap handler that passes the page position
 * on. The listener given through setOnItemClickListener receives these taps and must exist before
 * the first tap.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.model.TodayNewBannerBean;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

/**
 * 今日新品Banner
 */
public class NewBannerHolder implements Holder<TodayNewBannerBean> {
    private View rootView;
    private ImageView imageView;
    private NewBannerClickListener listener;

    public NewBannerHolder() {

    }

    @Override
    public View createView(Context context) {
        // Inflating with a null parent ignores the XML root's layout attributes.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean data) {
        // 监听
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the listener is rebuilt on every UpdateUI call, the position always
                // refers to the page last bound here.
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
    public void setOnItemClickListener(NewBannerClickListener l) {
        this.listener = l;
    }

    /**
     * 今日新品Banner监听
     */
    public interface NewBannerClickListener {
        void onItemClick(View view, int position);
    }
}
