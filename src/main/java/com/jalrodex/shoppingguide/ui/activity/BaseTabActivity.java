/*
 * Hosts a fixed set of fragments that clickable tab labels switch between. setupTabs adds every
 * fragment in one transaction, hides all but the first, and wires each label to onClick. Selecting
 * a tab hides the current fragment, shows the chosen one, and recolors the labels so only the
 * selected one gets the selected color. fragments and tabs are paired by index, so both arrays
 * need the same length. setupTabs must run before any click or selectTab call, because both read
 * the arrays and currentTab.
 */
package com.jalrodex.shoppingguide.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jalrodex.shoppingguide.R;

/**
 * 底部（顶部）标签栏切换页面：全部页面一次加入，只显示选中的一个
 */
public abstract class BaseTabActivity extends FragmentActivity implements View.OnClickListener {
    protected Fragment[] fragments;
    protected TextView[] tabs;
    /**
     * -1 until setupTabs runs, after which it indexes the fragment that is shown.
     */
    protected int currentTab = -1;

    protected void setupTabs(int containerId, Fragment[] fragments, TextView[] tabs) {
        this.fragments = fragments;
        this.tabs = tabs;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i]);
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setOnClickListener(this);
        }
        transaction.commit();
        currentTab = 0;
        styleTabs();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[currentTab])
                .show(fragments[index])
                .commit();
        currentTab = index;
        styleTabs();
    }

    private void styleTabs() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == currentTab
                    ? R.color.color_tab_every_top_selected : R.color.color_tab_every_top_normal));
        }
    }
}
