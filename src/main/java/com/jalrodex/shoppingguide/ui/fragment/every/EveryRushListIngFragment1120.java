/*
 * Shows the list of currently running rush goods on page 0 of EveryRushFragment, with a live
 * countdown for each item. initViews sets up the RecyclerView, adapter and scroll listener, then
 * calls loadGoods. loadGoods cancels old countdowns and requests goods on an IO thread. On the
 * main thread, showGoods computes each item's remaining time, gives the list to the adapter and
 * starts one CountDownHelper per item. The pull-to-refresh state lives in EveryRushFragment's
 * static refresh layout: this class stops it after each response and toggles it from its scroll
 * listener. Clicking an item fetches a URL for it and opens that URL in a browser.
 */
package com.jalrodex.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.network.ApiParams;
import com.jalrodex.shoppingguide.model.EveryRushGoodsBean;
import com.jalrodex.shoppingguide.model.response.ResponseEveryRush;
import com.jalrodex.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalrodex.shoppingguide.util.SpaceItemDecoration;
import com.jalrodex.shoppingguide.util.common.DensityUtil;
import com.jalrodex.shoppingguide.util.log.LogUtil;
import com.jalrodex.shoppingguide.util.browser.BrowserUtil;
import com.jalrodex.shoppingguide.util.CountDownHelper;
import com.jalrodex.shoppingguide.util.time.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EveryRushListIngFragment1120 extends BaseChildFragment {
    private LinearLayoutManager layoutManager;
    /**
     * Static view reference assigned in onCreateView and again in onActivityCreated, and cleared
     * in onDestroyView.
     */
    protected static View rootView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    private RecHalfFareIngListAdapter1120 goodsAdapter;
    private List<EveryRushGoodsBean> rushingGoods = new ArrayList<>();
    /**
     * The list the adapter shows; each countdown tick updates the item at the position captured
     * when its helper was created.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * Holds one helper per shown item. loadGoods cancels and replaces them before each request,
     * and onDestroyView cancels them.
     */
    List<CountDownHelper> countDownHelpers = new ArrayList<>();

    private void loadGoods() {
        // Old countdowns are stopped before a new fetch so helpers from an earlier load stop
        // writing into list positions.
        if (countDownHelpers.size() > 0) {
            for (CountDownHelper helper : countDownHelpers) {
                helper.cancel();
            }
            countDownHelpers = new ArrayList<>();
        }
        // Each value is wrapped by ApiParams.toParam, and the whole map is finalised by
        // ApiParams.build with the context; r, rob and type are fixed for this list.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("r", ApiParams.toParam("ddq/every"));
        params.put("rob", ApiParams.toParam("1"));
        params.put("type", ApiParams.toParam("1"));
        ApiClient.create("http://mapi.example/")
                .getEveryRush(ApiParams.build(params, context))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        // Only a non-null response with status 0 stops refreshing and shows goods.
                        // Any other status leaves the refresh state and the list as they were.
                        if (response != null && response.getStatus() == 0) {
                            EveryRushFragment.refreshLayout.setRefreshing(false);
                            rushingGoods = response.getData();
                            showGoods(rushingGoods);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request also stops refreshing, so the spinner does not hang;
                        // the stack trace is printed and the list keeps its earlier items.
                        EveryRushFragment.refreshLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 添加自动更新的倒计时工具
     *
     * @param bean
     * @param position
     */
    private CountDownHelper createCountDown(final EveryRushGoodsBean bean, final int position) {
        // The item's remaining seconds become milliseconds for a countdown that ticks every 1000
        // ms; for example, 90 becomes 90000.
        long countTime = bean.getCountTime() * 1000L;
        CountDownHelper countDownHelper = new CountDownHelper(countTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the remaining whole seconds back into the item at the captured position
                // (45500 ms left stores 45), requests a relayout, then tells the adapter about the
                // tick.
                goodsList.get(position).setCountTime(millisUntilFinished / 1000);
                refreshLayout(true);
                goodsAdapter.onCountDownTick();
            }

            @Override
            public void onFinish() {
                // On finish the adapter alone is notified; the item's count time keeps the value
                // of the last tick.
                goodsAdapter.onCountDownFinished();
            }
        };
        countDownHelper.start();
        return countDownHelper;
    }

    private void onLastVisiblePosition(int lastVisibleItem) {
    }

    private void showGoods(List<EveryRushGoodsBean> goods) {
        List<EveryRushGoodsBean> shortGoods = new ArrayList<>();
        for (EveryRushGoodsBean bean : goods) {
            // The round tag is the five characters that end three before the end of start_time: a
            // value ending in 10:00:00 gives 10:00. start_time must have at least 8 characters.
            bean.setRushRoundTag(bean.getStart_time().substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            long todayTime = TimeUtil.parseDateTime(bean.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---Start_time->" + bean.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + bean.getQiang_sort());
            long roundTime = TimeUtil.parseRoundOffset(bean.getQiang_sort());
            bean.setCountTag(10000002);
            // Remaining time is the parsed start time plus the round offset minus the server time,
            // and createCountDown treats it as seconds. Example: start 1000, offset 600 and server
            // time 1300 give 300, a five-minute countdown.
            long countTime = todayTime + roundTime - bean.getServer_time();
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countTime);
            bean.setCountTime(countTime);
            shortGoods.add(bean);
        }
        goodsList = shortGoods;
        // An empty result switches the parent pager to page 1 and does not touch the adapter,
        // which keeps showing whatever it had.
        if (goodsList.size() > 0) {
            goodsAdapter.setGoods(goodsList);
        } else {
            EveryRushFragment.selectPage(1);
        }

        // Countdowns start only after goodsList has been replaced, because each tick indexes into
        // goodsList by position.
        for (int i = 0; i < goodsList.size(); i++) {
            countDownHelpers.add(createCountDown(goodsList.get(i), i));
        }
        // The listener is set again on every load. A click looks up the item in the adapter and
        // opens it by its id.
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EveryRushGoodsBean goods = goodsAdapter.getItem(position);
                openGoodsById(goods.getId());
            }
        });
    }

    /**
     * true requests a new layout of the fragment's view when one exists; false invalidates the
     * view for a redraw. Every caller in this class passes true.
     */
    private void refreshLayout(boolean isLayout) {
        if (isLayout) {
            if (getView() != null) {
                LogUtil.log("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }

    /**
     * The type is stored under typeString, the key setupView reads.
     */
    public static EveryRushListIngFragment1120 newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    private void openGoodsById(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam("ddq/miu"));
        params.put("id", ApiParams.toParam(id + ""));
        // Requests the item's target URL and, on status 0, hands it to BrowserUtil.openUrl with a
        // fixed 30000 argument. Failures are only printed.
        ApiClient.create("http://mapi.example/").getEveryRushIntentData(ApiParams.build(params, getActivity()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData intentData) {
                        if (intentData != null && intentData.getStatus() == 0) {
                            String url = intentData.getData().getUrl();
                            BrowserUtil.openUrl(getActivity(), url, 30000);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Steers the parent's pull-to-refresh from this list's scrolling, so a pull only refreshes
     * when the list is at its top.
     */
    class GoodsScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            refreshLayout(true);
            // Stays -100 when there is no divider view, which falls into the disable branch below.
            int cutLineTopDp = -100;
            if (EveryRushFragment.cutLineView != null) {
                int[] location = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                int y = location[1];
                cutLineTopDp = DensityUtil.px2dip(context.getApplicationContext(), y);
            }
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--top-->" + cutLineTopDp);
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--first-->" + firstVisibleItem);
            // Refresh is disabled and stopped when the divider is at 200 dp or less or the first
            // visible item is not 0. It is enabled at 210 dp or more with item 0 first. Between
            // 201 and 209 dp at the top, such as 205, neither branch runs and the previous state
            // stays.
            if (cutLineTopDp <= 200 || firstVisibleItem != 0) {
                EveryRushFragment.refreshLayout.setRefreshEnabled(false);
                EveryRushFragment.refreshLayout.setRefreshing(false);
            }
            if (cutLineTopDp >= 210 && firstVisibleItem == 0) {
                EveryRushFragment.refreshLayout.setRefreshEnabled(true);
                EveryRushFragment.refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            onLastVisiblePosition(lastVisibleItem);
            refreshLayout(true);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (isLoaded) {
            return;
        }
    }

    @Override
    public void onLoadData() {
        // Rebuilds the adapter around a fresh empty list before fetching, so the list is empty
        // until the response arrives. EveryRushFragment.onRefresh calls this for page 0.
        refreshLayout(true);
        goodsList = new ArrayList<>();
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        loadGoods();
    }

    @Override
    protected void onReady() {
        if (!isVisible || initialized) {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // getView returns the view only after onCreateView has returned, so onActivityCreated
        // assigns rootView again once the view exists.
        rootView = getView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initViews() {
        // Fixed size lets the RecyclerView skip measuring itself again when the adapter's contents
        // change.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 8));
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        recyclerGoodsList.addOnScrollListener(new GoodsScrollListener());
        // initialized is set before onReady, so onReady's guard returns at once; loadGoods then
        // makes the first request.
        initialized = true;
        onReady();
        loadGoods();
    }


    @Override
    public void onAfterInit() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getView();
    }


    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        // getArguments must be non-null, so create instances through newInstance.
        if (!TextUtils.isEmpty(getArguments().getString("typeString"))) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling here stops ticks from writing into the list and requesting layouts after the
        // view is gone.
        for (CountDownHelper helper : countDownHelpers) {
            helper.cancel();
        }
        rootView = null;
    }
}
