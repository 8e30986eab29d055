/*
 * Contract that the web-wide search screen implements, so other code can reach the keyword box,
 * the search label and its background, the right-hand search button and the host activity.
 */
package com.jalrodex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索页面的视图
 */
public interface AllSearchView {
    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();

    Activity currentActivity();
}
