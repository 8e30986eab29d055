/*
 * Horizontally scrolling row of text tabs kept in sync with a ViewPager. setViewPager rebuilds one
 * tab per entry and listens to the pager. Tapping a tab changes the pager's page. A page change,
 * whether from a tap or a swipe, highlights that tab and scrolls it to the middle of the row.
 */
package com.jalrodex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 可滚动的文字标签栏, bound to a ViewPager.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * Holds one TextView per tab, in the same order as the tab list.
     */
    private final LinearLayout tabContainer;
    private ViewPager viewPager;
    /**
     * A single listener instance, so it can be removed from a pager later.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport lets a short row of tabs stretch to the full width.
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager, List<TabEntity> tabs) {
        // Detaches from any previous pager so it no longer drives these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        // Old tabs are dropped; the new list fully replaces them.
        tabContainer.removeAllViews();

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTitle());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only changes the page; the highlight follows from the page-change listener.
                    viewPager.setCurrentItem(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        pager.addOnPageChangeListener(pageChangeListener);
        // Highlights the pager's current page at once, since no page-change event fires for it.
        selectTab(pager.getCurrentItem());
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    public View getTabAt(int index) {
        return tabContainer.getChildAt(index);
    }

    /**
     * Recolours every tab, so exactly one has the selected colour when position is in range.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ((TextView) tabContainer.getChildAt(i)).setTextColor(i == position ? 0xFFE8380D : 0xFF333333);
        }
        final View tab = tabContainer.getChildAt(position);
        // An out-of-range position gets no scroll.
        if (tab != null) {
            // scroll the selected tab to the middle once it is laid out
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: a tab at left 500, width 100, in a 400-wide row scrolls to
                    // 350. Posted so the tabs have been laid out and their sizes are known.
                    smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
                }
            });
        }
    }
}
