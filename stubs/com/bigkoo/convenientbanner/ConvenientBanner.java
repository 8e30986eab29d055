/* Stand-in for the ConvenientBanner library (not served by any registry): pages through holder views with a ViewPager, loops, shows page indicators. Only the members this app calls. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    /** Page indicator alignment. */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private static final int LOOP_FACTOR = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorRow;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private List<T> data;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorRow = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicatorRow, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Indicator alignment; the row is always centred at the bottom. */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        return this;
    }

    /** Sets the {normal, selected} drawable ids of the indicator dots (shown once pages are set). */
    public ConvenientBanner<T> setPageIndicator(int[] indicatorDrawables) {
        this.indicatorIds = indicatorDrawables;
        return this;
    }

    /** Sets the pages: each page gets a holder from the creator, which makes and binds its view. */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator<?> creator, List<T> data) {
        this.data = data;
        final int size = data.size();
        final boolean looping = canLoop && size > 1;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return looping ? size * LOOP_FACTOR : size;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                int real = position % size;
                Holder<T> holder = (Holder<T>) creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), real, ConvenientBanner.this.data.get(real));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // also for one page: it asks the pager for a layout, which builds the page
        viewPager.setCurrentItem(looping ? size * (LOOP_FACTOR / 2) : 0, false);
        indicatorRow.removeAllViews();
        if (indicatorIds != null) {
            for (int i = 0; i < size; i++) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(dp(4), 0, dp(4), 0);
                indicatorRow.addView(dot);
            }
            updateDots();
        }
        return this;
    }

    /** The current page as a position in the data list, or -1 when there are no pages. */
    public int getCurrentItem() {
        return data == null || data.isEmpty() ? -1 : viewPager.getCurrentItem() % data.size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void updateDots() {
        int current = getCurrentItem();
        for (int i = 0; i < indicatorRow.getChildCount(); i++) {
            ((ImageView) indicatorRow.getChildAt(i)).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
