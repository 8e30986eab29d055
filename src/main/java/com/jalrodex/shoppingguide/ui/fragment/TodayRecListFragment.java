/*
 * First page of today's new goods: a vertical list whose adapter is handed to YesterdayPresenter,
 * which is then asked to load with the argument "0".
 */
package com.jalrodex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.RecXbtjListAdapter;
import com.jalrodex.shoppingguide.presenter.apresenter.YesterdayPresenter;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 今日上新第一页：小编推荐（轮播图、推荐条目、昨日推荐）
 */
public class TodayRecListFragment extends BaseChildFragment {
    /**
     * Unlike the FloatBtnListFragment pages, this page sets up its own vertical layout manager and
     * has no floating button.
     */
    private RecyclerView recyclerView;
    private RecXbtjListAdapter listAdapter;

    public static TodayRecListFragment newInstance() {
        return new TodayRecListFragment();
    }

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_today_rec_list, container, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_today_rec_list);
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listAdapter = new RecXbtjListAdapter(getActivity());
        recyclerView.setAdapter(listAdapter);
        // Runs on every initViews, with no visibility or isLoaded check, unlike the lazily loaded
        // list pages.
        YesterdayPresenter.attach(getActivity(), listAdapter);
        YesterdayPresenter.load("0");
    }
}
