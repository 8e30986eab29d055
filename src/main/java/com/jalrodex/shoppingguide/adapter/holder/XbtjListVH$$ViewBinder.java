/*
 * Fills the view fields of an XbtjListVH from its item layout and clears them again. When
 * ButterKnife.bind runs on a holder, as the XbtjListVH constructor does, ButterKnife uses this
 * class. bind looks up each of the 22 ids in the source view, casts the view to the type of the
 * matching field and stores it, so every field is set before any holder method reads it. unbind
 * sets the same 22 fields back to null.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.ui.widget.AvatarCircleImageView;
import com.jalrodex.shoppingguide.ui.widget.richtext.XcRichText;
import com.xckj.video.JCVideoPlayer;

import im.delight.android.webview.AdvancedWebView;

/**
 * The bound fields carry no access modifier, so they are package-private; this binder lives in the
 * same package, which is what lets it assign them directly. T may be XbtjListVH or any subclass of
 * it.
 */
public class XbtjListVH$$ViewBinder<T extends XbtjListVH> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each id goes through the same two steps, lookup then cast. A layout that lacks one of these
	 * ids, or holds a view of another type, makes the whole bind fail, so the layout and the field
	 * types must change together.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; it only carries the found view from
		// findRequiredView to castView.
		View view;
		// findRequiredView throws if the id is absent from source; the quoted text is only used in
		// that error message to name the field.
		view = finder.findRequiredView(source, R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'");
		// castView converts the found view to the field's declared type, LinearLayout here, and
		// fails with the same field name if the view is of another class.
		target.item_xbtj_linear_header_name_time = finder.castView(view, R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'");
		// The message names img_xb_avatar rather than the id, because the message follows the
		// holder's field name and this field is named differently from its id.
		view = finder.findRequiredView(source, R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
		target.img_xb_avatar = finder.castView(view, R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
		view = finder.findRequiredView(source, R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
		target.item_xbtj_tv_xb_name = finder.castView(view, R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
		view = finder.findRequiredView(source, R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
		target.item_xbtj_tv_recommend_time = finder.castView(view, R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
		view = finder.findRequiredView(source, R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'");
		target.item_xbtj_linear_title = finder.castView(view, R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'");
		view = finder.findRequiredView(source, R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'");
		target.item_xbtj_linear_web_base = finder.castView(view, R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'");
		// Cast to AdvancedWebView, so the layout must hold an AdvancedWebView, or a subclass of
		// it, for this id rather than a plain WebView.
		view = finder.findRequiredView(source, R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
		target.item_xbtj_web_main = finder.castView(view, R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
		view = finder.findRequiredView(source, R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
		target.item_xbtj_richtv_content = finder.castView(view, R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
		view = finder.findRequiredView(source, R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'");
		target.item_xbtj_tv_content = finder.castView(view, R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'");
		view = finder.findRequiredView(source, R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'");
		target.item_xbtj_linear_recommend_detail = finder.castView(view, R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'");
		view = finder.findRequiredView(source, R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'");
		target.item_xbtj_img_cover = finder.castView(view, R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'");
		view = finder.findRequiredView(source, R.id.item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'");
		target.item_xbtj_linear_recycler_goods_pic_base = finder.castView(view, R.id.item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'");
		view = finder.findRequiredView(source, R.id.item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'");
		target.item_xbtj_recycler_goods_pic = finder.castView(view, R.id.item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'");
		view = finder.findRequiredView(source, R.id.item_xbtj_linear_goods_detail, "field 'item_xbtj_linear_goods_detail'");
		target.item_xbtj_linear_goods_detail = finder.castView(view, R.id.item_xbtj_linear_goods_detail, "field 'item_xbtj_linear_goods_detail'");
		view = finder.findRequiredView(source, R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'");
		target.item_xbtj_tv_goods_name = finder.castView(view, R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'");
		view = finder.findRequiredView(source, R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'");
		target.item_xbtj_tv_sales_volume = finder.castView(view, R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'");
		view = finder.findRequiredView(source, R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'");
		target.item_xbtj_tv_goods_price = finder.castView(view, R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'");
		view = finder.findRequiredView(source, R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'");
		target.item_xbtj_tv_goods_coupon = finder.castView(view, R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'");
		// Cast to JCVideoPlayer; the holder later calls setUp on this field, so it must be that
		// player class.
		view = finder.findRequiredView(source, R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'");
		target.item_xbtj_video_player = finder.castView(view, R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'");
		view = finder.findRequiredView(source, R.id.item_xbtj_linear_praise, "field 'item_xbtj_linear_praise'");
		target.item_xbtj_linear_praise = finder.castView(view, R.id.item_xbtj_linear_praise, "field 'item_xbtj_linear_praise'");
		view = finder.findRequiredView(source, R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'");
		target.item_xbtj_img_praise = finder.castView(view, R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'");
		view = finder.findRequiredView(source, R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'");
		target.item_xbtj_tv_praise_num = finder.castView(view, R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'");
	}

	/**
	 * Sets every field that bind filled back to null, dropping the holder's references to the item
	 * views; any holder method that touches these views after this would get a
	 * NullPointerException.
	 */
	@Override
	public void unbind(T target) {
		target.item_xbtj_linear_header_name_time = null;
		target.img_xb_avatar = null;
		target.item_xbtj_tv_xb_name = null;
		target.item_xbtj_tv_recommend_time = null;
		target.item_xbtj_linear_title = null;
		target.item_xbtj_linear_web_base = null;
		target.item_xbtj_web_main = null;
		target.item_xbtj_richtv_content = null;
		target.item_xbtj_tv_content = null;
		target.item_xbtj_linear_recommend_detail = null;
		target.item_xbtj_img_cover = null;
		target.item_xbtj_linear_recycler_goods_pic_base = null;
		target.item_xbtj_recycler_goods_pic = null;
		target.item_xbtj_linear_goods_detail = null;
		target.item_xbtj_tv_goods_name = null;
		target.item_xbtj_tv_sales_volume = null;
		target.item_xbtj_tv_goods_price = null;
		target.item_xbtj_tv_goods_coupon = null;
		target.item_xbtj_video_player = null;
		target.item_xbtj_linear_praise = null;
		target.item_xbtj_img_praise = null;
		target.item_xbtj_tv_praise_num = null;
	}
}
