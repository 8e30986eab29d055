/*
 * Copies nineteen views out of an inflated hierarchy into the package-private fields of a
 * DtkSearchFragment, and clears them again. bind looks up each id in source, casts the view to the
 * type of the field it is assigned to, and stores it. unbind nulls the same nineteen fields in the
 * same order. The fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, which reach this binder, so the fields are usable only between those two calls.
 */
package com.jalrodex.shoppingguide.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Placed in the fragment's package so it can assign the package-private fields. The type bound
 * lets a subclass of the fragment use this binder.
 */
public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The first five ids are the same header ids that AllSearchFragment's binder requires, so
        // each of the two inflated layouts must define them.
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        target.linearSearchEditBac = finder.castView(view, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        view = finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.edtSearchKeyword = finder.castView(view, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        view = finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        target.linearSearchTvBac = finder.castView(view, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.tvSearchKeyword = finder.castView(view, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        // This header binds linear_right_icon_search, not the all-search icon id.
        view = finder.findRequiredView(source, R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
        target.linearRightIconSearch = finder.castView(view, R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
        // From here the views come in groups: a RelativeLayout with its ListView, and a
        // ScrollView. Then come three triples of LinearLayout, TextView and TagFlowLayout,
        // followed by a final LinearLayout.
        view = finder.findRequiredView(source, R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        target.layout_search_word_relative = finder.castView(view, R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        view = finder.findRequiredView(source, R.id.list_relative_search_word, "field 'list_relative_search_word'");
        target.list_relative_search_word = finder.castView(view, R.id.list_relative_search_word, "field 'list_relative_search_word'");
        // The quoted description appears in the failure message when an id is missing, so it names
        // the field, not the id.
        view = finder.findRequiredView(source, R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        target.searchHistoryScrollview = finder.castView(view, R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        view = finder.findRequiredView(source, R.id.linear_hot_list, "field 'linearHotList'");
        target.linearHotList = finder.castView(view, R.id.linear_hot_list, "field 'linearHotList'");
        view = finder.findRequiredView(source, R.id.tv_search_hot, "field 'tvSearchHot'");
        target.tvSearchHot = finder.castView(view, R.id.tv_search_hot, "field 'tvSearchHot'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
        target.flowlayoutSearchHot = finder.castView(view, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
        view = finder.findRequiredView(source, R.id.linear_category_list, "field 'linearCategoryList'");
        target.linearCategoryList = finder.castView(view, R.id.linear_category_list, "field 'linearCategoryList'");
        view = finder.findRequiredView(source, R.id.tv_search_category, "field 'tvSearchCategory'");
        target.tvSearchCategory = finder.castView(view, R.id.tv_search_category, "field 'tvSearchCategory'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
        target.flowlayoutSearchCategory = finder.castView(view, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
        view = finder.findRequiredView(source, R.id.linear_history_list, "field 'linearHistoryList'");
        target.linearHistoryList = finder.castView(view, R.id.linear_history_list, "field 'linearHistoryList'");
        view = finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'");
        target.tvSearchHistory = finder.castView(view, R.id.tv_search_history, "field 'tvSearchHistory'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
        target.flowlayoutSearchHistory = finder.castView(view, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
        view = finder.findRequiredView(source, R.id.linear_clear_history, "field 'linearClearHistory'");
        target.linearClearHistory = finder.castView(view, R.id.linear_clear_history, "field 'linearClearHistory'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set. A field added to bind must also be cleared
        // here, or the fragment keeps a reference to a destroyed view.
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearch = null;
        target.layout_search_word_relative = null;
        target.list_relative_search_word = null;
        target.searchHistoryScrollview = null;
        target.linearHotList = null;
        target.tvSearchHot = null;
        target.flowlayoutSearchHot = null;
        target.linearCategoryList = null;
        target.tvSearchCategory = null;
        target.flowlayoutSearchCategory = null;
        target.linearHistoryList = null;
        target.tvSearchHistory = null;
        target.flowlayoutSearchHistory = null;
        target.linearClearHistory = null;
    }
}
