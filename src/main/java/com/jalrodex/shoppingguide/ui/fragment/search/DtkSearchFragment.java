/*
 * Runs a search screen whose bound views are driven by a DtkSearchPresenterImpl through the
 * DtkSearchView getters. These are a header, a related-word list, a history scroll view and three
 * tag flow groups. ButterKnife binding in onCreateView fills the fields. initViews then wires the
 * back button, marks the fragment prepared and calls onLazyLoad, which asks the presenter for its
 * data and extra data at most once per instance. Each onVisible call asks the presenter to
 * refresh, and the host activity and its intent are exposed so the presenter can read them.
 */
package com.jalrodex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalrodex.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.jalrodex.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrodex.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.jalrodex.shoppingguide.ui.widget.CleanableEditText;
import com.jalrodex.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.b.g;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnLoadMoreListener, OnItemClickListener, DtkSearchView {

    /**
     * Set in initPresenter. onLazyLoad, setKeyword and onVisible call it without a null check.
     */
    private DtkSearchPresenter presenter;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;//相关搜索词所属布局。
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;//相关搜索词listview。

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;

    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    private static String tag = DtkSearchFragment.class.getSimpleName();
    /**
     * Set to true once onLazyLoad starts both loads. Nothing in this class clears it, so the loads
     * run at most once per instance, even if the view is re-created.
     */
    private boolean dataLoaded = false;

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onLazyLoad() {
        // Needs the view created, initViews finished and no earlier load. For example, a call made
        // before initViews does nothing, and the call from initViews itself then loads.
        if (viewCreated && isPrepared && !dataLoaded) {
            presenter.loadData();
            presenter.loadExtraData();
            dataLoaded = true;//标志已经初始化完成
        }
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null) {
                    // Hides the soft keyboard only while the edit text is still bound. The
                    // activity finishes either way.
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Set after the listener is attached, so the onLazyLoad call that follows passes its
        // isPrepared check.
        isPrepared = true;
        onLazyLoad();
    }

    @Override
    public void initPresenter() {
        this.presenter = new DtkSearchPresenterImpl(this);
    }

    public static DtkSearchFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // Stored under "category_tag" in the arguments bundle, which is kept when the system
        // re-creates the fragment.
        bundle.putString("category_tag", tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the nineteen @Bind fields from the returned view. They stay null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated layout in the inherited rootView field instead of returning it,
        // without attaching it to the container.
        this.rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onItemClick(int position) {

    }

    public String getKeyword() {
        // Returns "" when unbound. Otherwise it returns the trimmed text, so "  bag " gives "bag".
        return edtSearchKeyword == null ? "" : ("" + edtSearchKeyword.getText().toString()).trim();
    }

    public void setKeyword(String keyword) {
        // Null or empty keywords are ignored.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            // Puts the cursor after the text, then searches through the presenter. The views and
            // the presenter are used without null checks, so call this only while bound.
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goods_search_hot_new);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        g.b(tag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // g.d is called only if the inherited isPageVisible flag is still set when the page goes
        // invisible.
        if (isPageVisible)
            g.d();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound fields. getKeyword tolerates this, but setKeyword does not, and callers
        // of the getters then receive null.
        ButterKnife.unbind(this);
    }

    /**
     * These getters give the presenter access to the bound views. Each returns null after
     * onDestroyView.
     */
    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public Activity currentActivity() {
        return activity;
    }

    @Override
    public Intent currentIntent() {
        // Needs an attached activity. If activity is null, this throws a NullPointerException.
        return activity.getIntent();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Refreshes on every visible transition, without the load-once guard that onLazyLoad uses.
        presenter.refresh();
    }
}
