/*
 * Hosts a two-page pager of rush-goods lists under a banner image, with two custom tab headers
 * restyled to match the current page. setupView inflates the layout, stores the pager, a divider
 * view and the pull-to-refresh layout in static fields, and reads the banner URL from the
 * arguments. initViews then builds both child fragments, attaches the adapter and listeners,
 * selects page 0 and loads the banner. Child lists reach back through the static fields, which
 * always hold the views of the most recently set-up instance. Pull-to-refresh is routed to the
 * current page, and onVisible/onInvisible report page start and end to the statistics service.
 */
package com.jalrodex.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.jalrodex.shoppingguide.ui.fragment.NineNineListFragment;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrodex.shoppingguide.util.common.DensityUtil;
import com.jalrodex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    /**
     * Read by EveryRushListIngFragment1120's scroll listener, which converts this view's on-screen
     * position to dp to decide whether pull-to-refresh is allowed.
     */
    protected static View cutLineView;
    /**
     * Shared pull-to-refresh container: this fragment disables it at start and receives its
     * refresh events, while the child list enables, disables and stops it.
     */
    protected static SwipeToLoadLayout refreshLayout;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;
    /**
     * Set in onVisible, and cleared in onInvisible only while the base class's isPageVisible flag
     * holds.
     */
    public static boolean isVisibleToUser = false;
    private String[] tabNames;
    private String bannerUrl;
    /**
     * Static so that selectPage can switch pages from a child without an instance; it is null
     * until some instance runs setupView.
     */
    static ViewPager viewPager;
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Position in this list equals pager position, which onRefresh relies on: index 0 holds the
     * EveryRushListIngFragment1120, index 1 the EveryRushListReadyFragment1120.
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    /**
     * Marks the position-0 header as selected: it becomes 40dp tall with the selected background,
     * icon and text colour, while the other header drops to 35dp with normal styling. Each
     * LayoutParams is set back on its view after editing so the new height is applied.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams rushingParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingParams.height = DensityUtil.dip2px(context.getApplicationContext(), 40);
        linear_rushing_base.setLayoutParams(rushingParams);
        LinearLayout.LayoutParams toRushParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushParams.height = DensityUtil.dip2px(context.getApplicationContext(), 35);
        linear_to_rush_base.setLayoutParams(toRushParams);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Mirror of selectRushingTab for position 1. Both methods set the same height, background,
     * icon and colour properties on both headers, so alternating between them leaves no stale
     * styling.
     */
    private void selectToRushTab() {
        LinearLayout.LayoutParams rushingParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingParams.height = DensityUtil.dip2px(context.getApplicationContext(), 35);
        linear_rushing_base.setLayoutParams(rushingParams);
        LinearLayout.LayoutParams toRushParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushParams.height = DensityUtil.dip2px(context.getApplicationContext(), 40);
        linear_to_rush_base.setLayoutParams(toRushParams);
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }

    /**
     * Only the banner argument is read later, in setupView; create instances here so getArguments
     * is non-null there.
     */
    public static EveryRushFragment newInstance(String tag,String banner) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("banner", banner);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the running list when its response has no goods, to move to page 1. Moving to a
     * different page fires the pager listener, which restyles the headers.
     */
    public static void selectPage(int selectPage) {
        viewPager.setCurrentItem(selectPage);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Styles the headers directly as well as moving the pager. setCurrentItem on the page already
     * shown does not fire onPageSelected, as in the initial selectTab(0).
     */
    private void selectTab(int position) {
        viewPager.setCurrentItem(position);
        if (position == 0) {
            selectRushingTab();
        } else {
            selectToRushTab();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only while isPageVisible is set; otherwise isVisibleToUser is left
        // unchanged.
        if (isPageVisible) {
            LogUtil.log("EveryRushFragment_onInvisible--END-->限时抢");
            isVisibleToUser = false;
            StatService.onPageEnd(getActivity(), "每日半价-限时抢");
        }
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void initViews() {
        // Refresh starts disabled. The child list's scroll listener turns it on only when the list
        // is at its first item and the divider sits low enough on screen.
        refreshLayout.setRefreshEnabled(false);
        // The string array supplies the tab titles, which are paired by index with the two child
        // fragments.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));

        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> fragmentTitleList = Arrays.asList(tabNames);
        pagerAdapter.setData(fragmentTitleList, childFragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both child fragments' views alive while the other
        // page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the headers in step with swipes and with selectPage calls.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectToRushTab();
                }
            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        // Runs after the listeners are attached; bannerUrl was already read in setupView, so the
        // image can load now.
        selectTab(0);
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);

        // Registered last, so onRefresh can only fire once the pager and both children exist.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onReady() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The annotated fields are resolved against the view returned by the base class;
        // onDestroyView releases them with ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        isVisibleToUser = true;
        LogUtil.log("EveryRushFragment_onVisible---START->限时抢");
        StatService.onPageStart(getActivity(), "每日半价-限时抢");
        NineNineListFragment.onEveryRushVisible();
    }

    @Override
    protected void setupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static fields below are overwritten on every setup, so a newer instance takes over
        // the pager, divider and refresh layout that the children use.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        refreshLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        // getArguments must be non-null here, so instances should come from newInstance.
        bannerUrl = getArguments().getString("banner");
    }

    @Override
    public void onRefresh() {
        // Page 0 forces a relayout of the child's view and reloads it through onLoadData. Page 1
        // calls EveryRushListReadyFragment1120.refresh. Any other position does nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).onLoadData();
                break;
            case 1:
                EveryRushListReadyFragment1120.refresh();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("EveryRushFragment_onStart---->限时抢");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the seven view fields bound in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("EveryRushFragment_onResume---->限时抢");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("EveryRushFragment_onPause---->限时抢");
    }
}
