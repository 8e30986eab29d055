/*
 * Search screen with two tabs: the search home fragment and a whole-web search fragment. After
 * creation, the keyword extra from the launching intent is passed to the search home fragment.
 */
package com.jalrodex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.jalrodex.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索：搜索首页与全网搜索；启动时带关键字则立即搜索
 */
public class SearchActivity extends BaseTabActivity {
    public static final String EXTRA_KEYWORD = "keyword";
    /**
     * Kept as a field so the keyword can be handed over after onCreate.
     */
    private DtkSearchFragment dtkSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
        setupTabs(R.id.frame_search_content,
                new Fragment[]{dtkSearchFragment, AllSearchFragment.newInstance("all")},
                new TextView[]{
                        (TextView) findViewById(R.id.tv_search_tab_dtk),
                        (TextView) findViewById(R.id.tv_search_tab_all)});
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, after onCreate has added the fragments; the extra is null when the
        // intent carries none.
        dtkSearchFragment.setKeyword(getIntent().getStringExtra(EXTRA_KEYWORD));
    }
}
