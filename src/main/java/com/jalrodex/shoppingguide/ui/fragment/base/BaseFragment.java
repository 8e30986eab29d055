/*
 * Base for pages that are shown and hidden with fragment transactions rather than a ViewPager.
 * initPresenter runs in onCreate and setupView, which must set rootView, runs in onCreateView.
 * onActivityCreated then runs initViews, onReady and, if the page is not hidden, onVisible.
 * onHiddenChanged turns hide and show into onInvisible and onVisible, and isPageVisible keeps
 * either from firing twice in a row. onDestroyView resets all three flags, so a recreated view
 * goes through the same sequence again.
 */
package com.jalrodex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面基类：initPresenter -> setupView（填充 rootView）-> 子类绑定视图 -> initViews；
 * 页面显示时 onVisible（并懒加载 onLazyLoad），隐藏时 onInvisible。
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Static, so it holds the activity of whichever BaseFragment attached last.
     */
    public static Activity activity;
    protected Context context;
    protected View rootView;
    /** 视图已创建 */
    protected boolean viewCreated;
    /** 视图已初始化 */
    protected boolean isPrepared;
    /** 页面当前可见 */
    protected boolean isPageVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupView(inflater, container, savedInstanceState);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // isPrepared lets onHiddenChanged call onVisible only after initViews has bound the views.
        isPrepared = true;
        onReady();
        if (!isHidden()) {
            isPageVisible = true;
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && isPageVisible) {
            onInvisible();
            isPageVisible = false;
        } else if (!hidden && !isPageVisible && isPrepared) {
            isPageVisible = true;
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        isPrepared = false;
        isPageVisible = false;
    }

    protected abstract void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected void initPresenter() {
    }

    protected void onLazyLoad() {
    }

    protected void onVisible() {
        onLazyLoad();
    }

    protected void onInvisible() {
    }

    public void onReload() {
    }

    public void onReady() {
    }
}
