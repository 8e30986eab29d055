/*
 * Contract for the search home screen. It gives callers the keyword box and search button, the
 * suggestion list and its container, and the hot, category and history tag sections with their
 * flow layouts. It also gives the clear-history control and the host activity with its intent.
 */
package com.jalrodex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrodex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索首页的视图
 */
public interface DtkSearchView {
    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearRightIconSearch();

    RelativeLayout getLayoutSearchWordRelative();

    ListView getListRelativeSearchWord();

    LinearLayout getLinearHotList();

    LinearLayout getLinearCategoryList();

    LinearLayout getLinearHistoryList();

    TextView getTvSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TagFlowLayout getFlowlayoutSearchHot();

    TagFlowLayout getFlowlayoutSearchCategory();

    TagFlowLayout getFlowlayoutSearchHistory();

    LinearLayout getLinearClearHistory();

    Activity currentActivity();

    /**
     * The intent that started the host activity, so callers can read what the screen was opened
     * with.
     */
    Intent currentIntent();
}
