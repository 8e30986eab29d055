/*
 * Lists timed-sale goods and keeps the countdown text of each bound row current. Rows join
 * boundHolders when bound and leave it when recycled. An outside caller drives onCountDownTick,
 * which redraws only those rows from their bean's countTime. onCountDownFinished sets a flag so
 * that rows with no time left show a final label, and setGoods clears that flag for a new list.
 * Clicks go to an optional listener with the row's current adapter position.
 */
package com.jalrodex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.model.EveryRushGoodsBean;
import com.jalrodex.shoppingguide.util.format.PriceFormatter;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 限时抢商品列表：图片、标题、价格、场次与倒计时。
 * countTag 10000002 为抢购中（倒计时到结束），其它为即将开抢（倒计时到开始）。
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecHalfFareIngListAdapter1120.RushGoodsVH> {
    private static final int TAG_RUSHING = 10000002;
    private final Activity activity;
    /**
     * Held by reference; showCountDown reads countTime from these beans on every tick, so the text
     * changes only when their countTime has changed.
     */
    private List<EveryRushGoodsBean> goods;
    // 已绑定的行，倒计时只刷新这些行的文字
    private final List<RushGoodsVH> boundHolders = new ArrayList<>();
    /**
     * Set by onCountDownFinished and reset by setGoods; only while it is set can a row with
     * countTime <= 0 show its final label.
     */
    private boolean countDownFinished;
    private OnItemClickListener onItemClickListener;

    public RecHalfFareIngListAdapter1120(Fragment fragment, Activity activity, List<EveryRushGoodsBean> goods) {
        this.activity = activity;
        this.goods = goods;
    }

    public void setGoods(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        countDownFinished = false;
        notifyDataSetChanged();
    }

    public EveryRushGoodsBean getItem(int position) {
        return goods.get(position);
    }

    /**
     * Walks only the bound rows, so recycled rows cost nothing per tick.
     */
    public void onCountDownTick() {
        for (RushGoodsVH holder : boundHolders) {
            holder.showCountDown();
        }
    }

    public void onCountDownFinished() {
        countDownFinished = true;
        // Redraws at once so rows switch to their final label without waiting for another tick.
        onCountDownTick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public RushGoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RushGoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final RushGoodsVH holder, int position) {
        EveryRushGoodsBean bean = goods.get(position);
        // Set before showCountDown, which returns early while bean is null.
        holder.bean = bean;
        ImageLoader.load(activity, bean.getImage(), holder.iv_goods_pic);
        holder.tv_goods_title.setText(bean.getTitle());
        holder.tv_goods_price.setText(PriceFormatter.format(bean.getPrice()));
        holder.tv_round_tag.setText(bean.getRushRoundTag());
        holder.showCountDown();
        // A rebound holder is already in the list, and this check keeps each holder in it once.
        if (!boundHolders.contains(holder)) {
            boundHolders.add(holder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so changes after binding still report the
                // right row. NO_POSITION during a pending layout is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, adapterPosition);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(RushGoodsVH holder) {
        super.onViewRecycled(holder);
        // Clearing bean makes showCountDown return early for this holder until it is bound again.
        boundHolders.remove(holder);
        holder.bean = null;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /** 秒 -> HH:mm:ss */
    private static String formatCountTime(long seconds) {
        // Negative seconds clamp to 0. Example: 3725 s gives 01:02:05, and hours do not wrap, so
        // 90000 s gives 25:00:00.
        long s = Math.max(0, seconds);
        // Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class RushGoodsVH extends RecyclerView.ViewHolder {
        ImageView iv_goods_pic;
        TextView tv_goods_title;
        TextView tv_goods_price;
        TextView tv_round_tag;
        TextView tv_count_down;
        EveryRushGoodsBean bean;

        RushGoodsVH(View itemView) {
            super(itemView);
            iv_goods_pic = (ImageView) itemView.findViewById(R.id.item_every_rush_iv_goods_pic);
            tv_goods_title = (TextView) itemView.findViewById(R.id.item_every_rush_tv_goods_title);
            tv_goods_price = (TextView) itemView.findViewById(R.id.item_every_rush_tv_goods_price);
            tv_round_tag = (TextView) itemView.findViewById(R.id.item_every_rush_tv_round_tag);
            tv_count_down = (TextView) itemView.findViewById(R.id.item_every_rush_tv_count_down);
        }

        void showCountDown() {
            if (bean == null) {
                return;
            }
            boolean rushing = bean.getCountTag() == TAG_RUSHING;
            String text;
            // The final label needs both the finished flag and no time left. For example,
            // countTime 0 before the finish still shows "Ends in 00:00:00" for a rushing row.
            if (countDownFinished && bean.getCountTime() <= 0) {
                text = rushing ? "Ended" : "Started";
            } else {
                text = (rushing ? "Ends in " : "Starts in ") + formatCountTime(bean.getCountTime());
            }
            // 文字不变时不 setText，避免每次 tick 都重新布局
            if (!text.contentEquals(tv_count_down.getText())) {
                tv_count_down.setText(text);
            }
        }
    }
}
