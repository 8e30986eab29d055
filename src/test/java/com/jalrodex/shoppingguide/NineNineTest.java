/*
 * Checks the nine-nine tab on a 320x360 dp screen. Today's and tomorrow's pages each list three
 * goods, and the custom tab layout switches the pager. Scrolling far down shows a floating button
 * with a position counter, and tapping it returns the list to the top. With the server stopped,
 * both pages stay empty. Helpers locate the fragment's view, wait until the pager has two
 * children, and read each page's list through the FragmentPagerAdapter.
 */
package com.jalrodex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrodex.shoppingguide.adapter.RecGoodsListAdapter;
import com.jalrodex.shoppingguide.model.GoodsNormalBean;
import com.jalrodex.shoppingguide.ui.activity.IndexActivity;
import com.jalrodex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.jalrodex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The screen-size qualifiers apply to every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h360dp")
public class NineNineTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    /** Starts the app, opens the nine-nine tab and returns its view once both pages exist. */
    private static View openNineTab() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View nine = null;
        // If several fragments match, the last one is used. nine stays null if none matches, and
        // the pager lookup then throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexNineNineFragment) {
                nine = fragment.getView();
            }
        }
        final ViewPager pager = (ViewPager) nine.findViewById(R.id.viewpager);
        // Both pages exist once the pager has two child views.
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() == 2;
            }
        });
        return nine;
    }

    private static RecyclerView page(ViewPager pager, int position) {
        // Takes the page's fragment from the adapter's getItem and casts its root view to
        // RecyclerView.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The goods the page lists; the first row on screen shows the first of them. */
    private static String titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The titles come from the adapter's data in its order. The first child view is compared
        // with the first title, which holds while the list is at its top.
        for (GoodsNormalBean goods : ((RecGoodsListAdapter) list.getAdapter()).getGoods()) {
            titles.add(goods.getTitle());
        }
        TextView firstRow = (TextView) list.getChildAt(0).findViewById(R.id.item_snap_recycler_tv_goods_name);
        assertEquals(titles.get(0), firstRow.getText().toString());
        return titles.toString();
    }

    @Test
    public void pagesListGoodsTabsSwitchAndFloatButtonScrollsToTop() throws Exception {
        View nine = openNineTab();
        final ViewPager pager = (ViewPager) nine.findViewById(R.id.viewpager);
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until each list has laid out at least one row before any titles are read.
                return page(pager, 0).getChildCount() > 0 && page(pager, 1).getChildCount() > 0;
            }
        });
        RecyclerView first = page(pager, 0);
        // The titles string is the List toString form, so the order of goods must match exactly.
        assertEquals("[Silicone Phone Stand, Reusable Shopping Bag, Cable Organizer Clips]", titles(first));
        assertEquals("[Spicy Beef Jerky Snack, Lemon Hand Soap, Microfiber Cleaning Cloths]", titles(page(pager, 1)));

        CustomTabLayout tabs = (CustomTabLayout) nine.findViewById(R.id.custom_smart_text_tab);
        assertEquals("Today's 9.9", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("Tomorrow's 9.9", ((TextView) tabs.getTabAt(1)).getText().toString());
        // Tab clicks move the pager directly; the current item is checked right after each click.
        tabs.getTabAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();

        View floatBtn = nine.findViewById(R.id.relative_float_btn);
        // 10000 px is far past three rows, so the list ends on its last item and the counter reads
        // 3 of 3.
        first.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertEquals("3", ((TextView) nine.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("/3", ((TextView) nine.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        // Tapping hides the button and brings the first row back into view.
        floatBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, floatBtn.getVisibility());
        assertEquals(0, ((LinearLayoutManager) first.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void failedLoadLeavesPagesEmpty() throws Exception {
        // Stopped before the activity starts, so every request from the tab fails.
        server.server.stop();
        ViewPager pager = (ViewPager) openNineTab().findViewById(R.id.viewpager);
        // A real half-second sleep gives the failing requests time on other threads, and the idle
        // then runs whatever they posted back.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The adapters exist but hold no rows.
        assertEquals(0, page(pager, 0).getAdapter().getItemCount());
        assertEquals(0, page(pager, 1).getAdapter().getItemCount());
    }
}
