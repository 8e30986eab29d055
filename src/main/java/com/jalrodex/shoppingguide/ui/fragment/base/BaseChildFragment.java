/*
 * Base for pages shown in a ViewPager. onCreateView calls setupView, which must set contentView,
 * and onActivityCreated then calls initViews and onAfterInit. Visibility comes from
 * setUserVisibleHint, which records isVisible and calls onVisible; by default onVisible runs
 * onLazyLoad. Subclasses combine initialized, isVisible and isLoaded so that data loads once the
 * view exists and the page is shown.
 */
package com.jalrodex.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager 中的子页面基类：setupView 填充 contentView，子类绑定视图后 initViews；
 * 页面切换到可见时 onVisible（并懒加载 onLazyLoad）。
 */
public abstract class BaseChildFragment extends Fragment {
    protected Context context;
    protected View contentView;
    /** 数据已加载 */
    protected boolean isLoaded;
    /** 页面当前可见 */
    protected boolean isVisible;
    /** 视图已初始化 */
    protected boolean initialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupView(inflater, container, savedInstanceState);
        // Returns null if setupView left contentView unset.
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        onAfterInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // A ViewPager can call setUserVisibleHint before the view is created, so onVisible
        // overrides must cope with views that are not yet built.
        if (isVisibleToUser) {
            onVisible();
        }
    }

    protected abstract void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();

    protected void onLazyLoad() {
    }

    public void onLoadData() {
    }

    protected void onReady() {
    }

    public void onAfterInit() {
    }

    protected void onVisible() {
        onLazyLoad();
    }
}
