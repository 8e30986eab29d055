/*
 * Runs the today tab. It loads the classify list and builds one pager page per classify behind a
 * fixed recommended page, with a matching tab indicator and a grid panel of the same titles. It
 * also loads the floating ad and web effects, puts the first hot word in the title bar, and opens
 * the search screen. The titles field links pager, indicator and grid, so initTabPager must run
 * before initIndicator and loadDeployGridData. A failed classify load shows a reload button that
 * repeats the whole load.
 */
package com.jalrodex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.jalrodex.shoppingguide.model.StateData;
import com.jalrodex.shoppingguide.model.db.Ad_Popularize_Data;
import com.jalrodex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.jalrodex.shoppingguide.model.db.Today_Classify;
import com.jalrodex.shoppingguide.model.response.BaseResponse;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.network.ApiParams;
import com.jalrodex.shoppingguide.ui.activity.SearchActivity;
import com.jalrodex.shoppingguide.ui.fragment.TodayCategoryListFragment;
import com.jalrodex.shoppingguide.ui.fragment.TodayRecListFragment;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalrodex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.jalrodex.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.jalrodex.shoppingguide.ui.widget.XWebView;
import com.jalrodex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.jalrodex.shoppingguide.util.browser.BrowserUtil;
import com.jalrodex.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 今日上新：分类页、悬浮广告与网页特效、热词、分类面板、搜索入口
 */
public class TodayNewsPresenter {
    /**
     * Replaced wholesale by each successful classify load and read by initTabPager.
     */
    public List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IndexFragmentView view;
    /** 页面标题：推荐页 + 各分类，与页面下标对应 */
    private List<String> titles = new ArrayList<>();
    /**
     * Kept so a reload can update the same adapter instead of installing a new one on the pager.
     */
    private BaseChildFragmentAdapter pagerAdapter;

    public TodayNewsPresenter(IndexFragmentView view) {
        this.view = view;
    }

    /**
     * 加载分类：成功后重建页面并处理推送跳转，失败显示重新加载
     */
    public void loadClassifyList() {
        // 标题栏热词随分类一同加载（重新加载时也刷新）
        loadHotSearchWords();
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam("home/classify"));
        ApiClient.create("http://mapi.example/")
                .getClassifyList(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        // On success the pushed-classify jump runs only after the pages and tabs
                        // have been rebuilt from the new list. A bad reply and a network error
                        // both lead to the reload button.
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            todayClassifyList = response.getData();
                            view.getLinearErrorReload().setVisibility(View.GONE);
                            initTabPager();
                            initIndicator();
                            IndexTodayNewsFragment.jumpToPushedClassify();
                        } else {
                            showErrorReload();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showErrorReload();
                    }
                });
    }

    /**
     * Each call sets a fresh click listener on the same button, replacing the previous one; a
     * click reruns the full load, hot words included.
     */
    private void showErrorReload() {
        LinearLayout errorLayout = view.getLinearErrorReload();
        errorLayout.setVisibility(View.VISIBLE);
        Button reload = (Button) errorLayout.findViewById(R.id.btn_error_reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClassifyList();
            }
        });
    }

    /**
     * 页面：0 为推荐，i + 1 为第 i 个分类
     */
    public void initTabPager() {
        Activity activity = view.getHostActivity();
        // Example: classifies A and B give the titles picks, A, B and pages 0, 1, 2, where page 2
        // lists B's cid.
        List<String> pageTitles = new ArrayList<>();
        List<BaseChildFragment> fragments = new ArrayList<>();
        pageTitles.add(activity.getString(R.string.today_tab_picks));
        fragments.add(TodayRecListFragment.newInstance());
        for (Today_Classify classify : todayClassifyList) {
            pageTitles.add(classify.getName());
            fragments.add(TodayCategoryListFragment.newInstance(classify.getCid()));
        }
        titles = pageTitles;

        // 已有的页面（按下标）保留，只追加新页面
        if (pagerAdapter == null || view.getViewPager().getAdapter() != pagerAdapter) {
            // Pages are hosted by the fragment's child fragment manager, so they belong to this
            // fragment rather than its activity.
            pagerAdapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), activity);
            pagerAdapter.setData(pageTitles, fragments);
            view.getViewPager().setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setData(pageTitles, fragments);
        }
    }

    /**
     * Builds one tab per title from the last initTabPager run; before any run, titles is empty and
     * so are the tabs.
     */
    public void initIndicator() {
        List<TabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(title);
            tabEntities.add(tabEntity);
        }
        // The indicator is bound to the same pager, so tab i stays in step with page i.
        view.getTabLayout().setViewPager(view.getViewPager(), tabEntities);
    }

    /**
     * 悬浮广告与网页特效
     */
    public void loadStateList() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam("home/state"));
        ApiClient.create("http://mapi.example/")
                .getState(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<BaseResponse<StateData>>() {
                    @Override
                    public void call(BaseResponse<StateData> response) {
                        // A bad or failed reply leaves the current ad and effects as they were.
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            showFloatAd(response.getData().getAd());
                            showEffects(response.getData().getEffects());
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void showFloatAd(final Ad_Popularize_Data ad) {
        // The ad shows only when its show flag is exactly 1; a missing ad or any other value hides
        // the float view.
        if (ad == null || ad.getShow() != 1) {
            view.getDragFloatView().setVisibility(View.GONE);
            return;
        }
        view.getDragFloatView().setVisibility(View.VISIBLE);
        ImageLoader.load(view.getHostActivity(), ad.getImg_url(), view.getImageFloatContent());
        view.getImageFloatContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the ad opens its url with request code 20001. The close button only
                // hides the view until the next state load decides again.
                BrowserUtil.openUrl(view.getHostActivity(), ad.getUrl(), 20001);
            }
        });
        view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    private void showEffects(StateData.Effects effects) {
        // Looks up the effect web view and its backdrop under the fragment's root view, so this
        // needs the fragment's view to exist.
        View root = view.getFragment().getView();
        XWebView webView = (XWebView) root.findViewById(R.id.web_wg_index_effects);
        View background = root.findViewById(R.id.relative_web_effects_bac);
        if (effects != null && effects.getShow() == 1) {
            // The HTML is loaded as inline data with no base address; both views stay hidden
            // unless the show flag is 1.
            webView.loadDataWithBaseURL(null, effects.getHtml(), "text/html", "utf-8", null);
            webView.setVisibility(View.VISIBLE);
            background.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
            background.setVisibility(View.GONE);
        }
    }

    /**
     * 标题栏显示第一个热词
     */
    public void loadHotSearchWords() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParams.toParam("search/hot"));
        ApiClient.create("http://mapi.example/")
                .getSearchWords(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        // Only the first word's name is shown; an empty list or a failure leaves
                        // the title text unchanged.
                        if (response != null && response.getStatus() == 0
                                && response.getData() != null && response.getData().size() > 0) {
                            view.getTvTitleHotSearchDesc().setText(response.getData().get(0).getName());
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 分类面板：每页一格，格子下标即页面下标
     */
    public void loadDeployGridData() {
        // Uses a copy of titles, so a later reload does not change the grid until this runs again;
        // grid position n is pager page n.
        view.getGridTodayDeploy().setAdapter(new ArrayAdapter<String>(view.getHostActivity(),
                R.layout.item_today_deploy_grid, new ArrayList<>(titles)));
    }

    public void toSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
