/*
 * Fetches editor recommendations for a given day and pushes them into the list adapter that a page
 * registered through attach. State is static, so attach must run before load, and the activity it
 * stores is also used to build the common request parameters. A day of "0" replaces the banner and
 * list. Any other day appends to the current list and hides the footer's yesterday layout.
 */
package com.jalrodex.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.view.View;

import com.jalrodex.shoppingguide.adapter.RecXbtjListAdapter;
import com.jalrodex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.jalrodex.shoppingguide.model.XbtjListData;
import com.jalrodex.shoppingguide.model.response.BaseResponse;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.network.ApiParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 小编推荐：今日推荐设为当前显示的推荐列表，昨日推荐追加到其后
 */
public class YesterdayPresenter {
    private static Activity activity;
    private static RecXbtjListAdapter listAdapter;

    /**
     * 推荐页登记当前的列表
     */
    public static void attach(Activity host, RecXbtjListAdapter adapter) {
        activity = host;
        listAdapter = adapter;
    }

    public static void loadYesterday() {
        load("1");
    }

    /**
     * @param day "0" 今日，"1" 昨日
     */
    public static void load(final String day) {
        // Captures the adapter at call time, so a later attach does not redirect a reply already
        // in flight.
        final RecXbtjListAdapter adapter = listAdapter;
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.toParam("home/xbtj"));
        params.put("day", ApiParams.toParam(day));
        ApiClient.create("http://api.shop.example/")
                .getXbtjList(ApiParams.build(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<BaseResponse<XbtjListData>>() {
                    @Override
                    public void call(BaseResponse<XbtjListData> response) {
                        // A null reply, a non-zero status or missing data leaves the list
                        // untouched; network failures are only printed.
                        if (response == null || response.getStatus() != 0 || response.getData() == null) {
                            return;
                        }
                        if (day.equals("0")) {
                            adapter.setData(response.getData().getBanner(), response.getData().getList());
                        } else {
                            adapter.addYesterday(response.getData().getList());
                            // 昨日推荐已加载，隐藏按钮
                            XbtjFooterVH.yesterdayLayout.setVisibility(View.GONE);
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
