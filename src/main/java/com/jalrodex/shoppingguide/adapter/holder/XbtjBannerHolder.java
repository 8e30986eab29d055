/*
 * Shows each banner page of the recommendation header as a clickable image, where the data item is
 * the image URL string itself. createView inflates the page and stores the image view that
 * UpdateUI needs, so createView must run first. UpdateUI loads the URL and forwards taps, with the
 * page position, to the listener set through setOnItemClickListener.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

/**
 * 推荐：轮播头部 Header
 * Item
 */
public class XbtjBannerHolder implements Holder<String> {
    private View rootView;
    private ImageView imageView;
    private XbtjBannerClickListener listener;

    public XbtjBannerHolder() {

    }

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the XML root's layout attributes are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_banner_xbtj);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        // 监听
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so the position always matches the URL
                // last shown in this view.
                listener.onItemClick(v, position);

            }
        });
        // 图片
        ImageLoader.load(context, data, imageView);
    }

    /**
     * 监听
     *
     * @param l
     */
    public void setOnItemClickListener(XbtjBannerClickListener l) {
        this.listener = l;
    }

    /**
     * 推荐轮播图监听
     */
    public interface XbtjBannerClickListener {
        void onItemClick(View view, int position);
    }
}
