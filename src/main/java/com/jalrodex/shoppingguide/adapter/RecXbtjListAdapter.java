/*
 * Lays out the recommendation feed as one header, the items, and one footer, so item positions are
 * offset by one. setData replaces the banner urls and the items, and addYesterday appends items to
 * the current list. The header gets the banner urls. An item row gets xbtjList[position - 1] and a
 * shared listener that opens the item's url in a browser. The footer is wired once when it is
 * created.
 */
package com.jalrodex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.jalrodex.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.jalrodex.shoppingguide.adapter.holder.XbtjListVH;
import com.jalrodex.shoppingguide.model.XbtjBean;
import com.jalrodex.shoppingguide.util.browser.BrowserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 小编推荐列表：轮播头部、推荐条目、昨日推荐 Footer。
 * 点击条目用浏览器打开商品链接。
 */
public class RecXbtjListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;
    public List<XbtjBean> xbtjList = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    private final Activity activity;
    private final OnItemClickListener listener;

    public RecXbtjListAdapter(final Activity activity) {
        this.activity = activity;
        // This listener indexes xbtjList directly, so it must receive an item index, which is the
        // adapter position minus 1.
        listener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BrowserUtil.openUrl(activity, xbtjList.get(position).getUrl(), 10002);
            }
        };
    }

    /**
     * 今日推荐：轮播图与条目
     */
    public void setData(List<String> banner, List<XbtjBean> list) {
        bannerUrls = banner;
        xbtjList = list;
        notifyDataSetChanged();
    }

    /**
     * 追加昨日推荐
     */
    public void addYesterday(List<XbtjBean> list) {
        // Appends into the list object last passed to setData, so the caller's list grows as well.
        xbtjList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Example: 3 items give a count of 5, where position 0 is the header, positions 1 to 3 are
        // items and position 4 is the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, parent, false), activity);
        }
        if (viewType == TYPE_FOOTER) {
            XbtjFooterVH footer = new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, parent, false), activity);
            // Wired once at creation; onBindViewHolder does nothing for the footer.
            footer.setLoadYesterdayListener();
            return footer;
        }
        return new XbtjListVH(inflater.inflate(R.layout.item_xbtj_list, parent, false), activity, activity, listener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).bindUrls(bannerUrls);
        } else if (holder instanceof XbtjListVH) {
            ((XbtjListVH) holder).bindData(xbtjList.get(position - 1), position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The header and footer are always counted, so an empty list still gives 2 rows.
        return xbtjList.size() + 2;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
