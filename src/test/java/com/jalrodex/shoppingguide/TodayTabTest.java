/*
 * Robolectric tests for the Today tab of IndexActivity. The classify list from the shop server
 * becomes five tabs and five ViewPager pages, and each classify page lists goods that a sort bar
 * reorders. The tab also has a float button, a hot word in the title, a floating ad, a web effects
 * view, a deploy panel and a search bar. start waits until the pager adapter holds five pages,
 * because the classify answer arrives on a background thread. A failed load shows a reload row,
 * which the reload button clears once a server answers; a classify id in the starting intent
 * selects its page.
 */
package com.jalrodex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrodex.shoppingguide.adapter.RecGoodsListAdapter;
import com.jalrodex.shoppingguide.ui.activity.IndexActivity;
import com.jalrodex.shoppingguide.ui.activity.SearchActivity;
import com.jalrodex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class TodayTabTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    /**
     * The pager's adapter is null until the classify answer arrives, so the null check comes
     * before the count.
     */
    private IndexActivity start(Intent intent) throws Exception {
        final IndexActivity a = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        final ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 5;
            }
        });
        return a;
    }

    private static void waitShown(final View v, final boolean shown) throws Exception {
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Invalidating the root on each poll requests a redraw, which the next idle runs
                // before the visibility is read again.
                v.getRootView().invalidate();
                return (v.getVisibility() == View.VISIBLE) == shown;
            }
        });
    }

    @Test
    public void classifiesBecomePagesAndSortReordersGoods() throws Exception {
        IndexActivity a = start(null);
        CustomTabLayout tabs = (CustomTabLayout) a.findViewById(R.id.custom_smart_text_tab);
        assertEquals(5, tabs.getTabCount());
        // Tab titles come from the server data; checking index 3 as well confirms their order.
        assertEquals("Picks", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("Food & Snacks", ((TextView) tabs.getTabAt(3)).getText().toString());

        tabs.getTabAt(1).performClick();
        // The today fragment is the first in the activity's manager. Its child manager holds the
        // pages under the "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter
        // uses, so position 1 is the first classify page.
        Fragment today = a.getSupportFragmentManager().getFragments().get(0);
        final RecyclerView list = (RecyclerView) today.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
        assertRows(list, "Floral Summer Dress", "Knitted Cardigan Sweater", "High Waist Denim Jeans");
        // Row 0 is a header with an image and row 1 holds the sort bar, so goods start at position
        // 2.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.image_category_list_header1).getVisibility());
        ViewGroup sortBar = (ViewGroup) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_order_view_today_category);
        // The sort bar's third child reorders the goods. assertRows waits for the new order in the
        // adapter, and position 2 then shows the first goods of that order.
        sortBar.getChildAt(2).performClick();
        assertRows(list, "High Waist Denim Jeans", "Floral Summer Dress", "Knitted Cardigan Sweater");
        assertEquals("High Waist Denim Jeans", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.item_snap_recycler_tv_goods_name)).getText().toString());
    }

    @Test
    public void classifyPageFloatButtonShowsPositionAndScrollsToTop() throws Exception {
        IndexActivity a = start(null);
        ((CustomTabLayout) a.findViewById(R.id.custom_smart_text_tab)).getTabAt(1).performClick();
        Fragment today = a.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) today.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
        assertRows(list, "Floral Summer Dress", "Knitted Cardigan Sweater", "High Waist Denim Jeans");
        View floatBtn = a.findViewById(R.id.relative_float_btn);
        assertEquals(View.GONE, floatBtn.getVisibility());
        // Scrolling far past the end shows the float button with the position reached out of five;
        // tapping it scrolls back to the top and hides it.
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertEquals("5", ((TextView) a.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("/5", ((TextView) a.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        floatBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, floatBtn.getVisibility());
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /**
     * Waits until the adapter's goods titles match the given ones in count and order; any extra,
     * missing or moved title keeps polling until the wait times out.
     */
    private static void assertRows(final RecyclerView list, final String... titles) throws Exception {
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecGoodsListAdapter adapter = (RecGoodsListAdapter) list.getAdapter();
                if (adapter.getGoods().size() != titles.length) {
                    return false;
                }
                for (int i = 0; i < titles.length; i++) {
                    if (!titles[i].equals(adapter.getGoods().get(i).getTitle())) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Test
    public void failedClassifyLoadShowsReloadWhichRecovers() throws Exception {
        // Stopping the server first makes the classify load fail, so the reload row shows.
        server.server.stop();
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View error = a.findViewById(R.id.linear_error_reload);
        waitShown(error, true);
        // A second server on a new port serves the reload, and the property points the app at it.
        // It is stopped in finally, because the rule only stops the server in its own field.
        ShopServer second = ShopServer.start(0, "stubs/shop-data.json");
        try {
            System.setProperty("shop.server", second.baseUrl());
            a.findViewById(R.id.btn_error_reload).performClick();
            final ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
            ShopServerRule.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return pager.getAdapter().getCount() == 5;
                }
            });
            // Once the pages are in, the reload row is hidden again.
            assertEquals(View.GONE, error.getVisibility());
        } finally {
            second.stop();
        }
    }

    @Test
    public void titleHotWordFloatAdAndEffects() throws Exception {
        IndexActivity a = start(null);
        final TextView hot = (TextView) a.findViewById(R.id.tv_title_today_hot_search_desc);
        // The title's hot word comes from the server, so the test waits for it.
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Dress".equals(hot.getText().toString());
            }
        });
        View ad = a.findViewById(R.id.drag_float_view_index_ad);
        waitShown(ad, true);
        // The ad image opens a page ending in /page/ad. Closing the float hides the ad and shows
        // the web effects view, whose loaded data must contain the flash-deals text.
        a.findViewById(R.id.image_float_index_ad).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("/page/ad"));
        a.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_web_effects_bac).getVisibility());
        WebView web = (WebView) a.findViewById(R.id.web_wg_index_effects);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Flash deals"));
    }

    @Test
    public void deployPanelGridSwitchesPageAndCloses() throws Exception {
        IndexActivity a = start(null);
        View pop = a.findViewById(R.id.layout_today_pop);
        // The panel's grid has one cell per page; tapping the cell at position 2 switches the
        // pager to page 2, and the panel then closes.
        a.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        GridView grid = (GridView) a.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        waitShown(pop, false);

        a.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        // The panel also closes from its close view.
        a.findViewById(R.id.view_pop_close).performClick();
        waitShown(pop, false);
    }

    @Test
    public void searchBarOpensSearch() throws Exception {
        IndexActivity a = start(null);
        a.findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushedClassifyOpensItsPage() throws Exception {
        // A classify id of "3" in the intent moves the pager to page 3 once the pages exist, and
        // the static isFromPush flag must be false afterwards.
        Intent intent = new Intent().putExtra(IndexActivity.EXTRA_CLASSIFY_ID, "3");
        IndexActivity a = start(intent);
        final ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getCurrentItem() == 3;
            }
        });
        assertFalse(IndexActivity.isFromPush);
    }
}
