/*
 * Shows the goods list for one tab of the 9.9 page. On initViews it requests that tab's list from
 * the server and hands the result to a RecGoodsListAdapter. The floating counter button it drives
 * belongs to IndexNineNineFragment and is shared by all of its pages; FloatBtnListFragment records
 * which page owns it in the button's tag. The two static hooks let the parent hide the button when
 * the rush tab shows and restore it for the owning page when 9.9 is shown again.
 */
package com.jalrodex.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.RecGoodsListAdapter;
import com.jalrodex.shoppingguide.model.GoodsNormalBean;
import com.jalrodex.shoppingguide.model.response.BaseResponse;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.network.ApiParams;
import com.jalrodex.shoppingguide.ui.fragment.base.FloatBtnListFragment;
import com.jalrodex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.jalrodex.shoppingguide.util.SpaceItemDecoration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 9.9 的一页商品列表；悬浮按钮（在 IndexNineNineFragment 里）跟随当前可见的一页
 */
public class NineNineListFragment extends FloatBtnListFragment {
    private RecGoodsListAdapter adapter;

    /**
     * tabName should be an entry of the nine_nine_tab_name array, because its position there
     * becomes the request's tab value.
     */
    public static NineNineListFragment newInstance(String tabName) {
        Bundle args = new Bundle();
        args.putString("tabName", tabName);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** 9.9 标签重新显示：恢复可见页的悬浮按钮 */
    public static void onParentVisible() {
        // Does nothing when the button is null or no page currently owns it through its tag.
        reapplyFloatBtn(IndexNineNineFragment.getFloatBtnLayout());
    }

    /** 切到限时抢：收起 9.9 的悬浮按钮，回到 9.9 时由 onParentVisible 恢复 */
    public static void onEveryRushVisible() {
        // Leaves the tag in place, so onParentVisible can find the owning page again.
        RelativeLayout floatBtn = IndexNineNineFragment.getFloatBtnLayout();
        if (floatBtn != null) {
            floatBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_nine_nine_list);
    }

    @Override
    protected void initViews() {
        // Sets the layout manager and the scroll listener before the adapter is attached.
        setupFloatBtnList();
        recyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.VERTICAL, 8));
        adapter = new RecGoodsListAdapter(getActivity(), false);
        recyclerView.setAdapter(adapter);
        // Loads as soon as the views are ready, with no visibility check; isLoaded is set on
        // success but not consulted here.
        loadGoods();
    }

    private void loadGoods() {
        List<String> tabNames = Arrays.asList(getResources().getStringArray(R.array.nine_nine_tab_name));
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam("nine/list"));
        // indexOf returns -1 for a name that is not in the array, and that -1 is sent as is; for
        // example, the second array entry sends "1".
        params.put("tab", ApiParams.toParam(String.valueOf(tabNames.indexOf(getArguments().getString("tabName")))));
        ApiClient.create("http://mapi.example/")
                .getNineNineList(ApiParams.build(params, context))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<BaseResponse<List<GoodsNormalBean>>>() {
                    @Override
                    public void call(BaseResponse<List<GoodsNormalBean>> response) {
                        // Only a non-null response with status 0 and non-null data replaces the
                        // adapter's goods; any other response leaves the list unchanged.
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            isLoaded = true;
                            adapter.setGoods(response.getData());
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed, and the list stays as it was.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected RelativeLayout getFloatBtn() {
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    protected TextView getFloatBtnCurrent() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    protected TextView getFloatBtnTotal() {
        return IndexNineNineFragment.getTotalNumText();
    }
}
