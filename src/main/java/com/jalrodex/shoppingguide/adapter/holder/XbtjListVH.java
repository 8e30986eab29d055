/*
 * Shows one list entry (author, time, content, media, goods and likes) in a RecyclerView row and
 * runs its like button. bindData fills the header, HTML content, cover, proxied video, picture
 * strip and goods details, then rebuilds the like state and click listeners, which report the
 * stored position to the adapter's listener. A like plays a GIF; a background thread waits for its
 * total frame time and posts to handler, whose requestLike sends the request. A cancel is sent at
 * once. On success either request edits the adapter's list entry at the saved index, writes the
 * like through LikeDao and refreshes the adapter.
 */
package com.jalrodex.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.danikula.videocache.HttpProxyCacheServer;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.GuideApplication;
import com.jalrodex.shoppingguide.adapter.RecXbtjGoodsPicAdapter;
import com.jalrodex.shoppingguide.adapter.RecXbtjListAdapter;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.network.ApiParams;
import com.jalrodex.shoppingguide.dao.LikeDaoImpl;
import com.jalrodex.shoppingguide.dao.contract.LikeDao;
import com.jalrodex.shoppingguide.model.XbtjBean;
import com.jalrodex.shoppingguide.model.db.Xbtj_Like;
import com.jalrodex.shoppingguide.model.response.ResponseXbtjSetLike;
import com.jalrodex.shoppingguide.ui.widget.AvatarCircleImageView;
import com.jalrodex.shoppingguide.ui.widget.richtext.XcRichText;
import com.jalrodex.shoppingguide.util.SpaceItemDecoration;
import com.jalrodex.shoppingguide.util.common.DensityUtil;
import com.jalrodex.shoppingguide.util.log.LogUtil;
import com.jalrodex.shoppingguide.util.html.HtmlUtil;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;
import com.jalrodex.shoppingguide.util.web.UserAgentUtil;
import com.xckj.video.JCVideoPlayer;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * position, currentLike and likeNum are replaced on every bindData. Anything that must refer to
 * one entry across an asynchronous step therefore copies position first, as playLikeGif and
 * cancelLike do.
 */
public class XbtjListVH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;
    @Bind(R.id.item_xbtj_linear_header_name_time)
    LinearLayout item_xbtj_linear_header_name_time;
    @Bind(R.id.item_xbtj_linear_title)
    LinearLayout item_xbtj_linear_title;
    @Bind(R.id.item_xbtj_circle_image_xb_avatar)
    AvatarCircleImageView img_xb_avatar;
    @Bind(R.id.item_xbtj_tv_xb_name)
    TextView item_xbtj_tv_xb_name;
    @Bind(R.id.item_xbtj_tv_recommend_time)
    TextView item_xbtj_tv_recommend_time;
    @Bind(R.id.item_xbtj_linear_web_base)
    LinearLayout item_xbtj_linear_web_base;
    @Bind(R.id.item_xbtj_web_main)
    AdvancedWebView item_xbtj_web_main;
    @Bind(R.id.item_xbtj_richtv_content)
    XcRichText item_xbtj_richtv_content;
    @Bind(R.id.item_xbtj_tv_content)
    TextView item_xbtj_tv_content;
    @Bind(R.id.item_xbtj_linear_recommend_detail)
    LinearLayout item_xbtj_linear_recommend_detail;
    @Bind(R.id.item_xbtj_img_cover)
    ImageView item_xbtj_img_cover;
    @Bind(R.id.item_xbtj_linear_recycler_goods_pic_base)
    RelativeLayout item_xbtj_linear_recycler_goods_pic_base;
    @Bind(R.id.item_xbtj_recycler_goods_pic)
    RecyclerView item_xbtj_recycler_goods_pic;
    @Bind(R.id.item_xbtj_linear_goods_detail)
    LinearLayout item_xbtj_linear_goods_detail;
    @Bind(R.id.item_xbtj_tv_goods_name)
    TextView item_xbtj_tv_goods_name;
    @Bind(R.id.item_xbtj_tv_sales_volume)
    TextView item_xbtj_tv_sales_volume;
    @Bind(R.id.item_xbtj_tv_goods_price)
    TextView item_xbtj_tv_goods_price;
    @Bind(R.id.item_xbtj_tv_goods_coupon)
    TextView item_xbtj_tv_goods_coupon;
    @Bind(R.id.item_xbtj_video_player)
    JCVideoPlayer item_xbtj_video_player;
    @Bind(R.id.item_xbtj_linear_praise)
    LinearLayout item_xbtj_linear_praise;
    @Bind(R.id.item_xbtj_img_praise)
    ImageView item_xbtj_img_praise;
    @Bind(R.id.item_xbtj_tv_praise_num)
    TextView item_xbtj_tv_praise_num;
    private HttpProxyCacheServer proxyCache;
    private LinearLayoutManager layoutManager;
    private RecXbtjGoodsPicAdapter goodsPicAdapter;
    /**
     * Index of the entry currently bound. Listeners read it when they fire, not when they are set,
     * so after a rebind they report the new index.
     */
    private int position;
    private WebSettings webSettings;
    private LikeDao likeDao;
    /**
     * A fresh object on each bind, holding the entry's rid and is_like. The praise click listener
     * keeps a reference to it, and successful requests flip its is_like, so the next tap goes the
     * other way.
     */
    private Xbtj_Like currentLike;
    private long likeNum=0;
    //创建一个主线程的handler，处理发送回来的消息
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message contract: what 0 means "send the like request", with arg1 the list index and
            // obj the Xbtj_Like; other what values are ignored. Because it was built with no
            // Looper argument, the handler runs messages on the thread that constructed the
            // holder.
            switch (msg.what) {
                case 0:
                    requestLike(msg.obj, msg.arg1);
                    break;
            }
        }
    };
    /**
     * Total play time of the like GIF in milliseconds. playLikeGif sums it from the frame delays,
     * and the waiting thread reads it later.
     */
    long gifDuration = 0;
    RecXbtjListAdapter.OnItemClickListener listener;
    private RecXbtjListAdapter listAdapter;

    public XbtjListVH(View itemView, Context context, Activity activity, RecXbtjListAdapter.OnItemClickListener listener,
                      RecXbtjListAdapter listAdapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        proxyCache = GuideApplication.getProxy(context);
        likeDao = new LikeDaoImpl();
        this.listAdapter = listAdapter;
    }

    /**
     * Sizes the video player for a 16:9 picture across the screen width less 20 dp, keeping the
     * full parent width and a 15 dp bottom margin.
     */
    private void setVideoViewParams(View view) {
        double videoRatio = 16 / 9d;
        LogUtil.log("XbtjListVH_setVideoViewParams-ratio--->" + videoRatio);

        // Worked example: if the screen is 1080 px wide and dip2px(20) gives 60, the width is 1020
        // and videoHigh is 1020 / 1.777… = 573.75. Math.round(videoHigh + 0.5) equals
        // floor(videoHigh) + 1, so the result is 574, and an exact 573.0 would also become 574.
        double videoHigh = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 20)) / videoRatio;
        LogUtil.log("XbtjListVH_setVideoViewParams---videoHigh->" + videoHigh);
        /**四舍五入至整*/
        int heightAfter = (int) Math.round(videoHigh + 0.5);

        LogUtil.log("XbtjListVH_setVideoViewParams--width-->" + DensityUtil.getDisplayWidth(context) + "xxx" + DensityUtil.getDisplayHeight(context));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //设置参数
        params.height = heightAfter;   //限定高
        params.setMargins(0, 0, 0, DensityUtil.dip2px(context, 15));
        LogUtil.log("XbtjListVH_setVideoViewParams--heightAfter-->" + heightAfter);
        view.setLayoutParams(params);   //将设置号宽高参数赋值给布局

    }


    /**
     * Shows the entry's like count and icon, then builds currentLike and installs a new click
     * listener on the icon. setOnClickListener replaces the listener from the previous bind, so a
     * recycled holder never acts on its old entry.
     */
    private void bindPraise(XbtjBean xbtjBean) {
        item_xbtj_tv_praise_num.setText("" + xbtjBean.getLike_num());
        if (xbtjBean.getIs_like()==1){
            Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
        }else {
            Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
        }
        currentLike=new Xbtj_Like();
        currentLike.setRid(xbtjBean.getRid());
        currentLike.setIs_like(xbtjBean.getIs_like());
        likeNum= xbtjBean.getLike_num();
        setLikeListener(currentLike);
    }

    private void setLikeListener(final Xbtj_Like xbtj_like) {
        item_xbtj_img_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 starts the GIF and, after it ends, the like request; 1 sends the cancel
                // request at once; any other value does nothing.
                switch (xbtj_like.getIs_like()){
                    case 0:
                        playLikeGif(xbtj_like);
                        break;
                    case 1:
                        cancelLike(xbtj_like);
                        break;
                }
            }
        });
    }

    /**
     * Renders the same content twice: the raw string goes to the rich-text view, and its
     * HtmlUtil.toHtml form is loaded into the web view with JavaScript on and a user agent built
     * from the current one.
     */
    private void setContent(String content) {
        String html = HtmlUtil.toHtml(content);
        item_xbtj_richtv_content.setRichText(content);

        LogUtil.log("XbtjListVH_setContent--html-->" + html);
        webSettings = item_xbtj_web_main.getSettings();
        webSettings.setUserAgentString(UserAgentUtil.buildUserAgent(webSettings.getUserAgentString()));//设定用户代理
        webSettings.setJavaScriptEnabled(true);
        item_xbtj_web_main.loadData(html, "text/html; charset=utf-8", "utf-8");
        item_xbtj_web_main.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.log("XbtjListVH_setContent_onPageFinished---item_param_height->" + item_xbtj_web_main.getHeight());

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.log("XbtjListVH_setContent_onPageStarted---item_param_height->" + item_xbtj_web_main.getHeight());

            }

            // Returning true tells the WebView not to load the URL itself, and nothing else
            // handles it here, so links tapped in the content stay on the current page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    private void setGoodsPics(List<String> pic_list) {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        item_xbtj_recycler_goods_pic.setLayoutManager(layoutManager);
        // The spacing decoration is added only alongside the first adapter. RecyclerView keeps
        // every decoration added, so adding it on each rebind would stack the gaps; later binds
        // only swap the adapter's picture list.
        if (goodsPicAdapter != null) {
            goodsPicAdapter.setPicList(pic_list);
        } else {
            item_xbtj_recycler_goods_pic.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.HORIZONTAL, 8));
            goodsPicAdapter = new RecXbtjGoodsPicAdapter(context, pic_list);
            item_xbtj_recycler_goods_pic.setAdapter(goodsPicAdapter);
        }
    }

    /**
     * Plays the animated like icon, then schedules requestLike through handler so the request
     * starts about when the animation ends.
     */
    private void playLikeGif(final Xbtj_Like like) {
        // 点赞条目的位置：gif 播放和请求期间 holder 可能已被换绑到别的条目
        final int likePosition = position;
        // GlideDrawableImageViewTarget with 1 as the loop count makes the GIF play a single time
        // in the praise icon.
        Glide.with(context)
                .load(R.drawable.zan_gif)
                .listener(new RequestListener<Integer, GlideDrawable>() {

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        GifDecoder gifDecoder = gifDrawable.getDecoder();
                        // sum the frame delays to get the total playing time of the gif
                        gifDuration = 0;
                        // Example: 20 frames of 40 ms each give 800 ms, so the thread below sleeps
                        // 750 ms before posting.
                        for (int i = 0; i < gifDrawable.getFrameCount(); ++i) {
                            gifDuration += gifDecoder.getDelay(i);
                        }
                        LogUtil.log("XbtjListVH_setLikeGif_onResourceReady--duration-->" + gifDuration);
                        // The wait happens on a new thread so the main thread keeps drawing the
                        // animation; the message then hands control back to handler.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.sleep(gifDuration - 50);
                                    Message msg = handler.obtainMessage();
                                    msg.what = 0;
                                    // The message carries the captured index and the same
                                    // Xbtj_Like object the click listener holds, so a success
                                    // updates the object the next tap reads.
                                    msg.arg1 = likePosition;
                                    msg.obj = like;
                                    msg.sendToTarget();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        // Returning false lets Glide go on to put the drawable into the target,
                        // which starts the animation. If loading fails, onResourceReady never runs
                        // and no request is scheduled.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new GlideDrawableImageViewTarget(item_xbtj_img_praise, 1));
    }


    /**
     * Sends the like (type 1) for the entry's rid. The call runs on an io scheduler, and its
     * result is observed on the main thread, where the views and the adapter list are changed.
     */
    private void requestLike(final Object object, final int likePosition) {
        final Xbtj_Like like = (Xbtj_Like) object;
        Map<String, String> map = new HashMap<>();
        map.put("r", ApiParams.toParam("home/setlike"));
        map.put("id", ApiParams.toParam("" + like.getRid() + ""));
        map.put("type", ApiParams.toParam("1"));
        ApiClient.create("http://api.shop.example/").setXbtjLike(ApiParams.build(map, activity)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ResponseXbtjSetLike>() {

            @Override
            public void call(ResponseXbtjSetLike responseSetLike) {
                // Only status 0 with non-null data and success 1 counts as a like. Every other
                // outcome, including the error callback below, puts the default icon back in place
                // of the GIF's last frame.
                if (responseSetLike != null) {
                    if (responseSetLike.getStatus() == 0) {
                        ResponseXbtjSetLike.SetLike setLike = responseSetLike.getData();
                        if (setLike != null) {
                            /**更新收藏图标*/
                            if (setLike.getSuccess() == 1) {
                                // The new count is taken from the list entry at the saved index,
                                // not from likeNum. For example, like_num 12 becomes 13, which is
                                // shown here and written back to that entry.
                                likeNum = listAdapter.xbtjList.get(likePosition).getLike_num() + 1;
                                item_xbtj_tv_praise_num.setText(""+likeNum);
                                /**更新数据库*/
                                like.setIs_like(1);
                                // The shared Xbtj_Like was flipped to liked just before it is
                                // stored, so the praise listener's next tap goes to cancelLike.
                                likeDao.updateLike(like);
                                Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                                /**通知*/
                                listAdapter.xbtjList.get(likePosition).setIs_like(1);
                                listAdapter.xbtjList.get(likePosition).setLike_num(likeNum);
                                // notifyDataSetChanged rebinds the visible rows from the list, so
                                // the row shows the stored entry's values even if this holder now
                                // holds another entry.
                                listAdapter.notifyDataSetChanged();
                            } else {
                                Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                            }
                        } else {
                            Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                        }
                    } else {
                        Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                    }
                } else {
                    Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                /**RxJava 的 HTTP 请求错误*/
                Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                LogUtil.log("XbtjListVH_cancelLike_call--HTTP_ERROR-->异常");
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Sends the unlike (type 0) right away. position is copied first because the response arrives
     * later, possibly after a rebind; for example, like_num 13 becomes 12.
     */
    private void cancelLike(final Object object) {
        final Xbtj_Like like = (Xbtj_Like) object;
        final int likePosition = position;
        Map<String, String> map = new HashMap<>();
        map.put("r", ApiParams.toParam("home/setlike"));
        map.put("id", ApiParams.toParam("" + like.getRid() + ""));
        map.put("type", ApiParams.toParam("0"));
        ApiClient.create("http://api.shop.example/").setXbtjLike(ApiParams.build(map, activity)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ResponseXbtjSetLike>() {

            @Override
            public void call(ResponseXbtjSetLike responseSetLike) {
                if (responseSetLike != null) {
                    if (responseSetLike.getStatus() == 0) {
                        ResponseXbtjSetLike.SetLike setLike = responseSetLike.getData();
                        if (setLike != null) {
                            /**更新收藏图标*/
                            if (setLike.getSuccess() == 1) {
                                likeNum = listAdapter.xbtjList.get(likePosition).getLike_num() - 1;
                                item_xbtj_tv_praise_num.setText(""+likeNum);

                                /**更新数据库*/
                                like.setIs_like(0);
                                likeDao.updateLike(like);
                                Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                                /**通知*/
                                listAdapter.xbtjList.get(likePosition).setIs_like(0);
                                listAdapter.xbtjList.get(likePosition).setLike_num(likeNum);
                                listAdapter.notifyDataSetChanged();
                            } else {
                                // When the cancel does not succeed, or the request fails, the
                                // selected icon is put back, since the entry is still liked.
                                Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                            }
                        } else {
                            Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                        }
                    } else {
                        Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                    }
                } else {
                    Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                /**RxJava 的 HTTP 请求错误*/
                Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                LogUtil.log("XbtjListVH_cancelLike_call--HTTP_ERROR-->异常");
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Installs fresh listeners on each bind. All five pass the view and the position field as read
     * at the moment of the click, so they follow the holder's current entry.
     */
    private void setClickListeners() {
        item_xbtj_linear_header_name_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        item_xbtj_linear_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        item_xbtj_linear_recommend_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        item_xbtj_linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        item_xbtj_recycler_goods_pic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 未拖动列表的抬起才算点击；事件仍交给列表自己滚动
                if (event.getAction() == MotionEvent.ACTION_UP
                        && item_xbtj_recycler_goods_pic.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    listener.onItemClick(v, position);
                }
                return false;
            }
        });
    }

    /**
     * Called with the entry and its index each time the holder shows a row. Each optional section
     * below is shown or hidden on every call, since the holder may still display a previous entry.
     */
    public void bindData(XbtjBean xbtjBean, int position) {
        this.position = position;
        int type = xbtjBean.getType();
        ImageLoader.load(context, xbtjBean.getHead(), img_xb_avatar);
        item_xbtj_tv_xb_name.setText(xbtjBean.getNickname());
        item_xbtj_tv_recommend_time.setText("" + xbtjBean.getStart_time());
        String html = xbtjBean.getContent();
        // Null or empty content hides the web container; setContent runs only when there is text.
        if (html != null && !html.equals("")) {
            item_xbtj_linear_web_base.setVisibility(View.VISIBLE);
            setContent(html);
        } else {
            item_xbtj_linear_web_base.setVisibility(View.GONE);
        }

        if (xbtjBean.getCover_pic() != null && !xbtjBean.getCover_pic().equals("")) {
            item_xbtj_img_cover.setVisibility(View.VISIBLE);
            ImageLoader.load(context, xbtjBean.getCover_pic(), item_xbtj_img_cover);
        } else {
            item_xbtj_img_cover.setVisibility(View.GONE);
        }

        // A video is set up with its URL routed through the proxy cache, with the cover picture
        // URL and an empty string as the other arguments; the player size is recomputed on each
        // bind.
        if (xbtjBean.getVideo_url() != null && !xbtjBean.getVideo_url().equals("")) {
            setVideoViewParams(item_xbtj_video_player);
            item_xbtj_video_player.setVisibility(View.VISIBLE);
            item_xbtj_video_player.setUp(proxyCache.getProxyUrl(xbtjBean.getVideo_url()), xbtjBean.getCover_pic(), "");
        } else {
            item_xbtj_video_player.setVisibility(View.GONE);
        }

        // getPic_list must not be null, since size() is called on it. An empty list only hides the
        // strip and leaves the adapter's old pictures in place.
        if (xbtjBean.getPic_list().size() > 0) {
            setGoodsPics(xbtjBean.getPic_list());
            item_xbtj_recycler_goods_pic.setVisibility(View.VISIBLE);
        } else {
            item_xbtj_recycler_goods_pic.setVisibility(View.GONE);
        }

        // type 1 shows the goods details and hides the cover even if the check above showed it, so
        // this block must stay after the cover block.
        if (type == 1) {
            item_xbtj_img_cover.setVisibility(View.GONE);
            item_xbtj_linear_goods_detail.setVisibility(View.VISIBLE);
            item_xbtj_tv_goods_name.setText(xbtjBean.getD_title());
            item_xbtj_tv_sales_volume.setText(xbtjBean.getXiaoliang());
            item_xbtj_tv_goods_price.setText(xbtjBean.getYuanjia());
            item_xbtj_tv_goods_coupon.setText(xbtjBean.getQuan_jine());
        } else {
            item_xbtj_linear_goods_detail.setVisibility(View.GONE);
        }
        bindPraise(xbtjBean);
        setClickListeners();
    }
}
