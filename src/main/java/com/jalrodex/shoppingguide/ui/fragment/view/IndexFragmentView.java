/*
 * Contract for the today's-new screen. It exposes the title logo and hot-search text, the deploy
 * grid and the floating view with its close control and image. It also exposes the tab indicator
 * line, the pager with its CustomTabLayout, the error-reload area, and the host activity and
 * fragment, so a presenter can drive the page without knowing its layout.
 */
package com.jalrodex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrodex.shoppingguide.ui.widget.DragFloatView;
import com.jalrodex.shoppingguide.ui.widget.HackyViewPager;
import com.jalrodex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 今日上新页面的视图
 */
public interface IndexFragmentView {
    LinearLayout getLinearIndexTitleLogo();

    TextView getTvTitleHotSearchDesc();

    ImageView getImageTitleTodayLogo();

    Activity getHostActivity();

    BaseFragment getFragment();

    GridView getGridTodayDeploy();

    LinearLayout getLinearFloatClose();

    ImageView getImageFloatContent();

    View getViewCutLineIndicator();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getLinearErrorReload();

    DragFloatView getDragFloatView();
}
