/*
 * Header row of the recommendation list that hosts a ConvenientBanner of image URLs. The
 * constructor finds the banner in the row view. bindUrls sets looping and the page indicator from
 * the number of URLs and then hands the list to the banner. The banner builds one XbtjBannerHolder
 * per page through the creator passed to setPages.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.jalrodex.shoppingguide.R;

import java.util.List;

/**
 * 推荐：轮播头部 Header
 */
public class XbtjHeaderVH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;

    public ConvenientBanner banner;
    private List<String> urls;

    public XbtjHeaderVH(final View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    /**
     * 绑定数据源
     *
     * @param url
     */
    public void bindUrls(List<String> url) {
        // For an empty list nothing below runs, so the banner keeps whatever pages it already had.
        urls = url;
        if (urls.size() > 0) {
            // With two or more URLs, for example three, looping is switched on and a centred dot
            // indicator is set from two drawables, normal and selected. With exactly one URL,
            // looping is off and no indicator is set.
            if (urls.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }

            // The creator makes a new holder, with its own click listener, each time the banner
            // needs a page.
            banner.setPages(new CBViewHolderCreator<XbtjBannerHolder>() {
                                                @Override
                                                public XbtjBannerHolder createHolder() {
                                                    XbtjBannerHolder bannerHolder = new XbtjBannerHolder();
                                                    bannerHolder.setOnItemClickListener(new XbtjBannerHolder.XbtjBannerClickListener() {
                                                        @Override
                                                        public void onItemClick(View view, int position) {
                                                        }
                                                    });
                                                    return bannerHolder;
                                                }
                                            }
                    , urls);
        }
    }

}
