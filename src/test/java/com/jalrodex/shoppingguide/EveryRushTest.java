/*
 * Exercises the every-rush tab of the index activity against the shop data behind the rule field.
 * Page 0 of the pager lists the current round and page 1 the upcoming rounds, so the expected rows
 * are derived from the current hour. Helpers fetch each page's RecyclerView through the
 * FragmentPagerAdapter, read row texts, wait for loads and simulate pull-to-refresh with two
 * drags. The tests cover tab colours and switching, countdown progress and stopping, opening goods
 * through a view intent, an explicit refresh, and keeping rows when a refresh fails.
 */
package com.jalrodex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalrodex.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.jalrodex.shoppingguide.model.EveryRushGoodsBean;
import com.jalrodex.shoppingguide.ui.activity.IndexActivity;
import com.jalrodex.shoppingguide.ui.fragment.every.EveryRushListReadyFragment1120;

import java.time.Duration;
import java.time.LocalTime;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EveryRushTest {
    // stubs/shop-data.json: two goods per round 00:00, 08:00, 16:00, each round lasting 8 hours
    private static final String[] TITLES = {"Wireless Earbuds", "Electric Toothbrush", "Portable Power Bank",
            "Ceramic Coffee Mug", "Running Shoes", "Bluetooth Speaker"};
    /**
     * The current round index comes from the wall clock and is computed once when the class loads.
     * For example, 13:xx gives 13 / 8 = 1, which is the 08:00 round.
     */
    private static final int ROUND = LocalTime.now().getHour() / 8;

    @Rule
    public ShopServerRule server = new ShopServerRule();
    /**
     * These four fields are set by openEveryTab, which every test calls first.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private ViewPager pager;
    private SwipeToLoadLayout refreshLayout;

    /**
     * Builds and starts the activity and switches to the every tab. It returns only once page 0
     * holds two rows and row 0 is bound.
     */
    private void openEveryTab() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tv_index_tab_every).performClick();
        pager = (ViewPager) activity.findViewById(R.id.vp_every_rushing);
        refreshLayout = (SwipeToLoadLayout) activity.findViewById(R.id.swipeToLoadLayout);
        waitForRows(0, 2);
    }

    private RecyclerView list(int page) {
        // Takes the page's fragment from the adapter's getItem and casts its root view to
        // RecyclerView. waitForRows treats a null result as not yet loaded.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private EveryRushGoodsBean item(int page) {
        // The bean behind row 0, compared by identity to detect whether the adapter's data was
        // replaced.
        return ((RecHalfFareIngListAdapter1120) list(page).getAdapter()).getItem(0);
    }

    private String text(int page, int row, int id) {
        // A row that is off screen has no view holder, so the list scrolls to it and the looper
        // idles to lay it out before the text is read.
        if (list(page).findViewHolderForAdapterPosition(row) == null) {
            list(page).scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) list(page).findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private void waitForRows(final int page, final int count) throws Exception {
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ready means the list exists, its adapter reports exactly count rows, and row 0
                // has been bound to a view holder.
                return list(page) != null && list(page).getAdapter().getItemCount() == count
                        && list(page).findViewHolderForAdapterPosition(0) != null;
            }
        });
    }

    /** As a user: a drag on the page's list (its scroll state turns refresh on), then a pull down. */
    private void pullToRefresh(int page) throws Exception {
        // the pager settles on the page: its smooth scroll ends at the next drawn frame, which the host doesn't draw
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Applies the pending scroll position directly, so the page sits where it settles before
        // its screen coordinates are read.
        pager.computeScroll();
        int[] at = new int[2];
        list(page).getLocationOnScreen(at);
        // Both drags start 20 px right of and 10 px below the list's on-screen top-left corner.
        // The first is the shorter, 60 against 300, and the looper idles between them.
        ShopServerRule.drag(activity, at[0] + 20, at[1] + 10, 0, 60);
        shadowOf(Looper.getMainLooper()).idle();
        ShopServerRule.drag(activity, at[0] + 20, at[1] + 10, 0, 300);
        // Refresh must already be on right after the second drag, before any waiting.
        assertTrue(refreshLayout.isRefreshing());
        // Then waits for refresh to end, which happens whether the load succeeds or fails.
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refreshLayout.isRefreshing();
            }
        });
    }

    private static long secondsLeft(String countDown) {
        // Any other format fails with the text as the message. substring(8) skips "Ends in ", so
        // "Ends in 01:02:03" gives 3600 + 120 + 3 = 3723.
        assertTrue(countDown, countDown.matches("Ends in \\d\\d:\\d\\d:\\d\\d"));
        String[] hms = countDown.substring(8).split(":");
        return Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    private void assertRows(int page, int firstRound) {
        for (int row = 0; row < list(page).getAdapter().getItemCount(); row++) {
            // Rows come in pairs per round and wrap after three rounds. With firstRound 2, rows 2
            // and 3 map to round (2 + 1) % 3 = 0, which gives titles 0 and 1 and the tag "00:00".
            int round = (firstRound + row / 2) % 3;
            assertEquals(TITLES[round * 2 + row % 2], text(page, row, R.id.item_every_rush_tv_goods_title));
            assertEquals(String.format("%02d:00", round * 8), text(page, row, R.id.item_every_rush_tv_round_tag));
        }
    }

    @Test
    public void bannerTabsAndPullToRefresh() throws Exception {
        openEveryTab();
        // Waits until the banner image has a drawable set, which shows the banner load completed.
        final ImageView banner = (ImageView) activity.findViewById(R.id.iv_every_rushing_banner);
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getDrawable() != null;
            }
        });

        // Tab titles are judged by text colour: the tapped one must use the selected colour and
        // the other the normal colour.
        int selected = activity.getResources().getColor(R.color.color_tab_every_top_selected);
        int normal = activity.getResources().getColor(R.color.color_tab_every_top_normal);
        TextView rushing = (TextView) activity.findViewById(R.id.tv_rushing_title);
        TextView toRush = (TextView) activity.findViewById(R.id.tv_to_rush_title);
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, toRush.getCurrentTextColor());
        assertEquals(normal, rushing.getCurrentTextColor());
        activity.findViewById(R.id.linear_rushing_base).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, rushing.getCurrentTextColor());
        assertEquals(normal, toRush.getCurrentTextColor());

        // the rushing page reloads into a new adapter
        RecyclerView.Adapter before = list(0).getAdapter();
        // The refresh must produce a new adapter with the same two current-round rows.
        pullToRefresh(0);
        waitForRows(0, 2);
        assertNotSame(before, list(0).getAdapter());
        assertRows(0, ROUND);
    }

    @Test
    public void rushingListCountsDownAndOpensGoods() throws Exception {
        openEveryTab();
        assertRows(0, ROUND);
        // Reads the countdown of row 0 before and after three seconds of looper time.
        long left = secondsLeft(text(0, 0, R.id.item_every_rush_tv_count_down));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long later = secondsLeft(text(0, 0, R.id.item_every_rush_tv_count_down));
        // A range of 2 to 5 seconds is accepted rather than exactly 3.
        assertTrue(left + " -> " + later, left - later >= 2 && left - later <= 5);

        // The id is read before the click so that the expected URL can be built from it.
        String id = item(0).getId();
        list(0).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click may start the activity through posted work, so the test waits until the shadow
        // has one queued.
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The goods page URL is the server's base URL plus page/rush?id= and the bean's id.
        assertEquals(server.server.baseUrl() + "page/rush?id=" + id, intent.getDataString());

        // leaving the screen stops the countdowns
        EveryRushGoodsBean bean = item(0);
        controller.pause().stop().destroy();
        long stopped = bean.getCountTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // countTime must be unchanged after three more seconds of looper time.
        assertEquals(stopped, bean.getCountTime());
    }

    @Test
    public void upcomingListShowsAndRefreshes() throws Exception {
        openEveryTab();
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        // The upcoming page holds the two following rounds, so four rows starting at round ROUND +
        // 1, taken modulo 3 in assertRows.
        waitForRows(1, 4);
        assertRows(1, ROUND + 1);
        // Upcoming rows count toward their start time instead of showing an end time.
        assertTrue(text(1, 0, R.id.item_every_rush_tv_count_down).startsWith("Starts in "));

        final EveryRushGoodsBean first = item(1);
        // Calls the static refresh entry point. Completion is detected when row 0's bean becomes a
        // different instance.
        EveryRushListReadyFragment1120.refresh();
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return item(1) != first;
            }
        });
        waitForRows(1, 4);
        assertRows(1, ROUND + 1);
    }

    @Test
    public void failedRefreshKeepsUpcomingList() throws Exception {
        openEveryTab();
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        waitForRows(1, 4);
        final EveryRushGoodsBean first = item(1);

        // With the server stopped, the reload fails. The same four rows and the same row-0
        // instance must remain after the refresh ends.
        server.server.stop();
        pullToRefresh(1);
        assertEquals(4, list(1).getAdapter().getItemCount());
        assertSame(first, item(1));
        assertRows(1, ROUND + 1);
    }
}
