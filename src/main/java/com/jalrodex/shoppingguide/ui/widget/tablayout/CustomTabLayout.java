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

    private static final int COLOR_SELECTED = 0xFFE8380D;
    private static final int COLOR_NORMAL = 0xFF333333;

    private LinearLayout tabContainer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public CustomTabLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager, List<TabEntity> tabs) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        pageChangeListener = null;
        tabContainer.removeAllViews();

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                final int position = i;
                TabEntity entity = tabs.get(i);
                TextView tab = new TextView(getContext());
                tab.setText(entity != null ? entity.getTitle() : null);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tab.setTextColor(COLOR_NORMAL);
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine(true);
                tab.setPadding(padding, 0, padding, 0);
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(position);
                        }
                    }
                });
                tabContainer.addView(tab, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        if (pager != null) {
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            };
            pager.addOnPageChangeListener(pageChangeListener);
            selectTab(pager.getCurrentItem());
        } else {
            selectTab(0);
        }
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    public View getTabAt(int index) {
        return tabContainer.getChildAt(index);
    }

    private void selectTab(int position) {
        int count = tabContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = tabContainer.getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        if (position >= 0 && position < count) {
            final View tab = tabContainer.getChildAt(position);
            if (getWidth() > 0 && tab.getWidth() > 0) {
                scrollToTab(tab);
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (tab.getParent() == tabContainer) {
                            scrollToTab(tab);
                        }
                    }
                });
            }
        }
    }

    private void scrollToTab(View tab) {
        int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }
}
