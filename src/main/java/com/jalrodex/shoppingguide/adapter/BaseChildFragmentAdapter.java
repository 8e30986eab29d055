/*
 * Feeds a ViewPager from two parallel lists that setData sets together. The fragments list decides
 * the page count and content, and the titles list gives tab labels at the same index.
 */
package com.jalrodex.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrodex.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 子页面适配器：标题与页面按下标对应
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {
    private final Context context;
    private List<String> titles = new ArrayList<>();
    private List<BaseChildFragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Stores both lists by reference, then tells the pager to refresh, so callers must pass titles
     * in the same order as fragments.
     */
    public void setData(List<String> titles, List<BaseChildFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles list shorter than fragments gives an empty label instead of an index error. For
        // example, 3 fragments and 2 titles give "" for page 2.
        return position < titles.size() ? titles.get(position) : "";
    }
}
