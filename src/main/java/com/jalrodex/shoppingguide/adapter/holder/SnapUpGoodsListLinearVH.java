/*
 * Fills one row of a single-column goods list from a GoodsNormalBean. The constructor binds the
 * annotated view fields from the row view through ButterKnife and keeps a context for image
 * loading. bindData loads the main image and picks the new-item flag and coupon background. It
 * then writes the title, coupon value, sales count and price. Both money values pass through
 * PriceFormatter before they are shown.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.model.GoodsNormalBean;
import com.jalrodex.shoppingguide.util.format.PriceFormatter;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

/**
 * 单列商品列表
 * Item
 */
public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {
    private Context context;

    // 商品主图
    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    // 优惠券面额
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    // 新品Logo
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    // 商品名称
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;
    // 商品价格
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    // 销量
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;
    //底色
    @Bind(R.id.item_recycler_linear_coupon_bac)
    LinearLayout item_recycler_linear_coupon_bac;

    /**
     * The row view must contain all seven bound ids. Binding here ensures the fields are ready
     * before bindData is first called.
     */
    public SnapUpGoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindData(GoodsNormalBean commonGoodsInfo, final int position) {
        // 商品主图
        ImageLoader.load(context, commonGoodsInfo.getImage(), item_snap_recycler_image_goods_pic);
        // 新品
        if (commonGoodsInfo.getIs_new() == 0) {
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon1);
        } else {
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
            item_recycler_linear_coupon_bac.setBackgroundResource(R.drawable.shape_gradient_goods_item_bac_coupon);
        }
        // 商品名称
        item_snap_recycler_tv_goods_name.setText(commonGoodsInfo.getTitle());
        // 优惠券面额
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(commonGoodsInfo.getCoupon_value()));
        // 销量
        item_snap_recycler_tv_sale_num.setText(commonGoodsInfo.getSell_num());
        // 商品价格
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(commonGoodsInfo.getPrice()));
    }
}
