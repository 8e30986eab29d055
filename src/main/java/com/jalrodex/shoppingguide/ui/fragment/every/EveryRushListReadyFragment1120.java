/*
 * Fragment that lists goods about to go on sale, each with its round time and a live countdown to
 * the start. initViews sets up the list and registers the fragment in a static field, so refresh()
 * can reload it. loadGoods fetches the list off the main thread and hands it to showGoods on the
 * main thread. showGoods cancels the old timers, works out each item's tag and remaining seconds,
 * gives the list to the adapter and starts one timer per item. Each tick writes into its bean and
 * notifies the adapter. onDestroyView stops every timer.
 */
package com.jalrodex.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.jalrodex.shoppingguide.model.EveryRushGoodsBean;
import com.jalrodex.shoppingguide.model.response.ResponseEveryRush;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.network.ApiParams;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalrodex.shoppingguide.util.CountDownHelper;
import com.jalrodex.shoppingguide.util.SpaceItemDecoration;
import com.jalrodex.shoppingguide.util.time.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 限时抢-即将开抢：各商品显示场次与距开抢的倒计时。
 */
public class EveryRushListReadyFragment1120 extends BaseChildFragment {
    // 当前显示的页面，供 refresh() 使用
    private static EveryRushListReadyFragment1120 instance;
    private RecyclerView recyclerGoodsList;
    private RecHalfFareIngListAdapter1120 goodsAdapter;
    /**
     * Passed to the adapter when it is built, then replaced by each successful response in
     * showGoods.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * One running timer per item in goodsList; cancelCountDowns empties it before a new list
     * arrives.
     */
    private List<CountDownHelper> countDownHelpers = new ArrayList<>();

    public static EveryRushListReadyFragment1120 newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /** 重新加载即将开抢列表 */
    public static void refresh() {
        // Does nothing when no view exists: instance is set in initViews and cleared in
        // onDestroyView.
        if (instance != null) {
            instance.loadGoods();
        }
    }

    /**
     * Builds the request parameters, runs the call on an io thread and delivers the response on
     * the main thread, because both callbacks touch views and the shared refresh layout.
     */
    private void loadGoods() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("r", ApiParams.toParam("ddq/every"));
        params.put("rob", ApiParams.toParam("1"));
        params.put("type", ApiParams.toParam("2"));
        ApiClient.create("http://mapi.example/")
                .getEveryRush(ApiParams.build(params, context))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        // The pull-to-refresh spinner is stopped whether or not the status is 0.
                        EveryRushFragment.refreshLayout.setRefreshing(false);
                        // 失败时保留原列表
                        if (response != null && response.getStatus() == 0) {
                            showGoods(response.getData());
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error also ends the spinner; the list and its timers stay as they
                        // were.
                        EveryRushFragment.refreshLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }

    private void showGoods(List<EveryRushGoodsBean> goods) {
        // Old timers must stop before the list is replaced, or they keep ticking into beans that
        // are no longer shown.
        cancelCountDowns();
        for (EveryRushGoodsBean bean : goods) {
            String startTime = bean.getStart_time();
            // Takes the characters from eight before the end up to three before the end; a start
            // time ending in 10:00:00 gives the tag 10:00.
            bean.setRushRoundTag(startTime.substring(startTime.length() - 8, startTime.length() - 3));
            bean.setCountTag(10000001);
            // 距开抢的秒数
            bean.setCountTime(TimeUtil.parseDateTime(startTime) - bean.getServer_time());
        }
        // The response list itself becomes the shown list, and the adapter receives the same
        // reference.
        goodsList = goods;
        goodsAdapter.setGoods(goodsList);
        // Timers start only after the adapter has the new list, so the first tick updates rows
        // that exist.
        for (EveryRushGoodsBean bean : goodsList) {
            countDownHelpers.add(createCountDown(bean));
        }
    }

    private CountDownHelper createCountDown(final EveryRushGoodsBean bean) {
        // countTime is in seconds, so 90 becomes a 90000 ms timer firing about every 1000 ms.
        CountDownHelper countDownHelper = new CountDownHelper(bean.getCountTime() * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Converts back to whole seconds, for example 89500 ms left gives 89.
                bean.setCountTime(millisUntilFinished / 1000);
                goodsAdapter.onCountDownTick();
            }

            @Override
            public void onFinish() {
                // Set to 0 explicitly, because the last tick can still leave a value above zero.
                bean.setCountTime(0);
                goodsAdapter.onCountDownFinished();
            }
        };
        countDownHelper.start();
        return countDownHelper;
    }

    private void cancelCountDowns() {
        for (CountDownHelper helper : countDownHelpers) {
            helper.cancel();
        }
        // A fresh list replaces the old one instead of clearing it in place.
        countDownHelpers = new ArrayList<>();
    }

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        recyclerGoodsList = (RecyclerView) contentView.findViewById(R.id.swipe_target);
    }

    @Override
    protected void initViews() {
        // Registers this fragment as the one refresh() reloads.
        instance = this;
        recyclerGoodsList.setHasFixedSize(true);
        recyclerGoodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 8));
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), goodsList);
        recyclerGoodsList.setAdapter(goodsAdapter);
        // 列表在顶部时才允许下拉刷新
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only at the top, so pull-to-refresh is enabled
                // there; this is re-checked only when the scroll state changes.
                EveryRushFragment.refreshLayout.setRefreshEnabled(!recyclerView.canScrollVertically(-1));
            }
        });
        // The inherited flag is set before the first load is started.
        initialized = true;
        loadGoods();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Timers would otherwise keep calling the adapter after the view is gone.
        cancelCountDowns();
        recyclerGoodsList = null;
        // Cleared only if no newer fragment has already registered itself.
        if (instance == this) {
            instance = null;
        }
    }
}
