package com.jalrodex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.RecXbtjListAdapter;
import com.jalrodex.shoppingguide.model.XbtjListData;
import com.jalrodex.shoppingguide.model.response.BaseResponse;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.network.ApiParams;
import com.jalrodex.shoppingguide.presenter.apresenter.YesterdayPresenter;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 今日上新第一页：小编推荐（轮播图、推荐条目、昨日推荐）
 */
public class TodayRecListFragment extends BaseChildFragment {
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
        YesterdayPresenter.attach(getActivity(), listAdapter);
        loadXbtj();
    }

    /**
     * 今日推荐
     */
    private void loadXbtj() {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.toParam("home/xbtj"));
        params.put("day", ApiParams.toParam("0"));
        ApiClient.create("http://api.shop.example/")
                .getXbtjList(ApiParams.build(params, context))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<BaseResponse<XbtjListData>>() {
                    @Override
                    public void call(BaseResponse<XbtjListData> response) {
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            listAdapter.setData(response.getData().getBanner(), response.getData().getList());
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
