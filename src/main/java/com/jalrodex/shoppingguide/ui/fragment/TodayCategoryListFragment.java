/*
 * Shows the goods of one category of today's new goods, identified by an integer cid. The first
 * load waits until both the view is ready and the page is visible, whichever comes last, and
 * fetches with sort 0. Picking an order in the adapter's order bar fetches again with that sort. A
 * successful response sets the header image and, when present, the goods. The floating button
 * belongs to IndexTodayNewsFragment and is shared through FloatBtnListFragment.
 */
package com.jalrodex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.RecGoodsListAdapter;
import com.jalrodex.shoppingguide.model.GoodsListData;
import com.jalrodex.shoppingguide.model.response.BaseResponse;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.network.ApiParams;
import com.jalrodex.shoppingguide.ui.fragment.base.FloatBtnListFragment;
import com.jalrodex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.jalrodex.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.Map;

/**
 * 今日上新：单个分类的商品列表（头图、排序条、商品），页面首次显示时加载；
 * 悬浮按钮（在 IndexTodayNewsFragment 里）跟随当前可见的一页
 */
public class TodayCategoryListFragment extends FloatBtnListFragment {
    private RecGoodsListAdapter goodsAdapter;

    public static TodayCategoryListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        TodayCategoryListFragment fragment = new TodayCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_today_category_list, container, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_today_category);
    }

    @Override
    protected void initViews() {
        setupFloatBtnList();
        goodsAdapter = new RecGoodsListAdapter(getActivity(), true);
        // Order changes reload whatever isLoaded says, replacing the current goods when the
        // response succeeds.
        goodsAdapter.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int sort) {
                loadGoods(sort);
            }
        });
        recyclerView.setAdapter(goodsAdapter);
        // Must be set before the onLazyLoad call below, or its guard returns without loading.
        initialized = true;
        // 视图就绪前已切到本页时在此加载
        onLazyLoad();
    }

    @Override
    protected void onLazyLoad() {
        // Covers both orders of events. If the page becomes visible first, this returns until
        // initViews calls it; if initViews runs first, it returns until onVisible calls it.
        // isLoaded blocks a repeat once a load succeeds, while a failed load leaves it false, so
        // the next time the page shows it tries again.
        if (!initialized || !isVisible || isLoaded) {
            return;
        }
        loadGoods(0);
    }

    private void loadGoods(int sort) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam("home/goods"));
        // cid and sort are sent as decimal strings; for example, cid 5 with sort 0 gives "5" and
        // "0".
        params.put("cid", ApiParams.toParam(getArguments().getInt("cid") + ""));
        params.put("sort", ApiParams.toParam(sort + ""));
        ApiClient.create("http://mapi.example/")
                .getGoodsList(ApiParams.build(params, context))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<BaseResponse<GoodsListData>>() {
                    @Override
                    public void call(BaseResponse<GoodsListData> response) {
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            isLoaded = true;
                            goodsAdapter.setHeaderImage(response.getData().getImage());
                            // The header image is set even when the list is null, and in that case
                            // the old goods remain.
                            if (response.getData().getList() != null) {
                                goodsAdapter.setGoods(response.getData().getList());
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected RelativeLayout getFloatBtn() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    protected TextView getFloatBtnCurrent() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    protected TextView getFloatBtnTotal() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }
}
