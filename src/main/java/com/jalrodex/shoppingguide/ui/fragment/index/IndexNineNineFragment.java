/*
 * Shows a two-tab page whose ViewPager holds one NineNineListFragment per tab, with tab titles
 * taken from a string array. setupView inflates the root layout and stores its float-button views
 * in static fields, which other code can read through the static getters. onCreateView then binds
 * the layout fields, and initViews builds the tab strip and the pager from them, so it must run
 * after that binding. The visibility callbacks keep a static flag and notify NineNineListFragment
 * through a static call. onDestroyView releases both the bound and the static views.
 */
package com.jalrodex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.jalrodex.shoppingguide.ui.fragment.NineNineListFragment;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrodex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.jalrodex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.jalrodex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Not bound by ButterKnife; it is looked up inside the indicator layout that initViews
     * inflates into tab.
     */
    private CustomTabLayout tabLayout;
    private BaseChildFragmentAdapter adapter;
    private String[] tabNames;
    /**
     * Both lists are filled by appending in initViews, and entry i of each belongs to tab i.
     */
    private List<TabEntity> tabEntities = new ArrayList<>();
    private List<BaseChildFragment> fragments = new ArrayList<>();
    /**
     * Set true in onVisible and false in onInvisible only when isPageVisible is true, so it can stay
     * true if the fragment hides while isPageVisible is false.
     */
    public static boolean visible = false;

    /**
     * These static views hold the views from the most recent setupView call until onDestroyView
     * clears them.
     */
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatBtnNumLayout;

    /**
     * The static getters return null before the first setupView call and again after
     * onDestroyView.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;


    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageVisible) {
            LogUtil.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            visible = false;
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initViews() {
        // Passing tab as the parent with attachToRoot false lets the inflated layout take its
        // layout params from tab; addView then attaches it.
        tab.addView(
                LayoutInflater.from(this.getContext()).inflate(
                        R.layout.layout_indicator_tab_nine,
                        tab,
                        false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // The array must hold at least two names, because indexes 0 and 1 are read directly below.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        NineNineListFragment fragment_todays = NineNineListFragment.newInstance(tabNames[0]);
        NineNineListFragment fragment_tomorrow = NineNineListFragment.newInstance(tabNames[1]);

        fragments.add(fragment_todays);
        fragments.add(fragment_tomorrow);

        //初始化adapter
        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> stringList = Arrays.asList(tabNames);
        // Titles and fragments are passed in the same order, so page i is shown with title
        // tabNames[i].
        adapter.setData(stringList, fragments);
        viewpager.setAdapter(adapter);

        // One TabEntity is built per name from the same list, so the tab strip's entries line up
        // with the adapter's pages.
        for (String tabName : stringList) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(tabName);
            tabEntities.add(tabEntity);
        }

        // Links the custom tab strip to the pager so that selecting a tab and swiping pages stay
        // in step.
        tabLayout.setViewPager(viewpager, tabEntities);

        //指定viewPager缓存页数
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onReload() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView, which is expected to have set rootView through
        // setupView. The @Bind fields are null until then.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Set on every call, while onInvisible clears it only when isPageVisible is true.
        visible = true;
        LogUtil.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        LogUtil.log("STAT_LOG_TAG-->");
        // A static call, so no reference to the child list fragments is needed here.
        NineNineListFragment.onParentVisible();
    }

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, and the caller is expected to add the
        // returned root to the container.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        // If an id is missing from the layout, findViewById returns null and the matching static
        // getter returns null too.
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first; the views are released afterwards.
        super.onDestroyView();
        // Nulls the @Bind fields and the static float-button views.
        ButterKnife.unbind(this);
        currentNumText = null;
        totalNumText = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnLayout = null;
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexNineNineFragment_onPause---->tab_nine");

    }
}
