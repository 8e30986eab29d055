/*
 * Robolectric tests for the recommendation list on IndexActivity's first page: its banner header,
 * pick rows, footer and like button, all fed by the shop server that ShopServerRule runs. start
 * builds the activity and polls until the RecyclerView's adapter holds the expected row count. It
 * stores the controller and list in fields that row, banner and the like helpers read afterwards,
 * so every test calls start first. row scrolls a position into view and waits for its holder,
 * because a row off screen has none. The like tests check three places at once: the adapter's
 * model, the row's views and the xbtj_like table in the app database.
 */
package com.jalrodex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jalrodex.shoppingguide.adapter.RecXbtjListAdapter;
import com.jalrodex.shoppingguide.adapter.holder.XbtjFooterVH;
import com.jalrodex.shoppingguide.dao.DbHelper;
import com.jalrodex.shoppingguide.ui.activity.IndexActivity;
import com.xckj.video.JCVideoPlayer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    /**
     * Set by start and read by the helpers; a test that restarts the activity calls start again,
     * which replaces both.
     */
    private ActivityController<IndexActivity> controller;
    private RecyclerView list;

    /** Starts IndexActivity and waits for the picks on the Today tab's page 0 (count rows). */
    private RecXbtjListAdapter start(final int count) throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The list is looked up again on each poll, and a null list or a wrong count keeps
                // the wait going.
                list = (RecyclerView) controller.get().findViewById(R.id.recycler_today_rec_list);
                return list != null && list.getAdapter().getItemCount() == count;
            }
        });
        return (RecXbtjListAdapter) list.getAdapter();
    }

    private View row(final int position) throws Exception {
        // Scrolling only requests a layout; the holder exists once the main looper has run that
        // layout, which waitFor idles for.
        list.scrollToPosition(position);
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private ConvenientBanner banner() throws Exception {
        // The banner sits in the header row at adapter position 0.
        return (ConvenientBanner) row(0).findViewById(R.id.banner_header_xbtj);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void oneImageBannerShowsItsPage() throws Exception {
        // The rule's server is replaced by one that reads a copy of the stub data with the second
        // banner image removed. The property is set again so the app asks the new server. Storing
        // it in the rule's field lets the rule's after step stop it.
        server.server.stop();
        Path data = Files.createTempFile("shop-data", ".json");
        // The replaced text must match the stub file exactly; if it does not, the data keeps both
        // images and the wait for one pager child times out.
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/shop-data.json")), "UTF-8")
                .replace(", \"{host}img/xbtj_banner2.png\"", "").getBytes("UTF-8"));
        server.server = ShopServer.start(0, data.toString());
        System.setProperty("shop.server", server.server.baseUrl());
        start(5);
        // A one-image banner must still place its single page in the pager, which the child count
        // checks.
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return banner().getViewPager().getChildCount() == 1;
            }
        });
        ViewPager pager = banner().getViewPager();
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(pager.getChildAt(0).findViewById(R.id.img_banner_xbtj));
    }

    @Test
    public void showsBannerPicksAndFooterThenAppendsYesterday() throws Exception {
        final RecXbtjListAdapter adapter = start(5);
        // Position 0 is the banner header, starting at its first page. Positions 1 to 3 are picks
        // and position 4 is the footer, which makes the five rows that start waits for. Position p
        // shows xbtjList index p - 1.
        assertNotNull(row(0).findViewById(R.id.img_banner_xbtj));
        assertEquals(0, banner().getCurrentItem());

        View goods = row(1);
        assertEquals("Deal Hunter Amy", text(goods, R.id.item_xbtj_tv_xb_name));
        assertEquals("Today 09:30", text(goods, R.id.item_xbtj_tv_recommend_time));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.item_xbtj_linear_goods_detail).getVisibility());
        assertEquals("Nonstick Frying Pan 28cm", text(goods, R.id.item_xbtj_tv_goods_name));
        assertEquals("69.00", text(goods, R.id.item_xbtj_tv_goods_price));
        // Tapping the title opens the goods page for this pick, with the goods id in the query.
        goods.findViewById(R.id.item_xbtj_linear_title).performClick();
        assertEquals(server.server.baseUrl() + "page/goods?id=201",
                shadowOf(controller.get()).getNextStartedActivity().getDataString());

        // a swipe scrolls the goods pictures and opens nothing; a tap on them opens the goods
        RecyclerView pics = (RecyclerView) goods.findViewById(R.id.item_xbtj_recycler_goods_pic);
        assertEquals(4, pics.getAdapter().getItemCount());
        // Screen position of the picture strip: the drag starts 250 px right of its left edge and
        // moves 200 px left in ten steps.
        int[] at = new int[2];
        pics.getLocationOnScreen(at);
        ShopServerRule.drag(controller.get(), at[0] + 250, at[1] + 50, -200, 0);
        // Idling two seconds of looper time lets the scroll settle before the offset is read and
        // before checking that the swipe started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(pics.computeHorizontalScrollOffset() > 0);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // A drag of zero distance is a tap 50 px inside the strip, which must open the same goods
        // page as the title.
        ShopServerRule.drag(controller.get(), at[0] + 50, at[1] + 50, 0, 0);
        assertEquals(server.server.baseUrl() + "page/goods?id=201",
                shadowOf(controller.get()).getNextStartedActivity().getDataString());

        // The second pick is a video: it hides the goods details and shows a cover and a player
        // whose URL is built from the server's base URL and the pick's rid.
        View video = row(2);
        assertEquals("Kitchen Tom", text(video, R.id.item_xbtj_tv_xb_name));
        assertEquals(View.GONE, video.findViewById(R.id.item_xbtj_linear_goods_detail).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.item_xbtj_img_cover).getVisibility());
        JCVideoPlayer player = (JCVideoPlayer) video.findViewById(R.id.item_xbtj_video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(server.server.baseUrl() + "page/video?rid=2", player.getUrl());

        // The footer's button loads yesterday's picks; the count rises from 5 to 7, and the new
        // picks take positions 4 and 5.
        row(4).findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getItemCount() == 7;
            }
        });
        assertEquals("Snack Fan Max", text(row(4), R.id.item_xbtj_tv_xb_name));
        assertEquals("Beauty Notes", text(row(5), R.id.item_xbtj_tv_xb_name));
        // The footer layout is read through a static field of XbtjFooterVH and must be hidden
        // after the load.
        assertEquals(View.GONE, XbtjFooterVH.yesterdayLayout.getVisibility());
    }

    /** The drawable id Glide was last asked to show in the first pick's heart. */
    private Object heart() throws Exception {
        Object request = row(1).findViewById(R.id.item_xbtj_img_praise).getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private void waitHeart(final int icon) throws Exception {
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return heart().equals(icon);
            }
        });
    }

    /**
     * Returns the stored is_like for the rid, or -1 when there is no row, so a missing row never
     * passes as 0 or 1. The cursor is closed in finally even if getInt throws.
     */
    private static int stored(int rid) {
        Cursor c = DbHelper.get(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .query("xbtj_like", new String[]{"is_like"}, "rid = ?", new String[]{"" + rid}, null, null, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            c.close();
        }
    }

    /**
     * Checks the first pick in four places: model fields, the count text in row 1, the heart
     * drawable, and the stored value for rid 1.
     */
    private void assertPick(RecXbtjListAdapter adapter, int isLike, long likes, int icon) throws Exception {
        assertEquals(isLike, adapter.xbtjList.get(0).getIs_like());
        assertEquals(likes, adapter.xbtjList.get(0).getLike_num());
        assertEquals("" + likes, text(row(1), R.id.item_xbtj_tv_praise_num));
        assertEquals(icon, heart());
        assertEquals(isLike, stored(1));
    }

    @Test
    public void likeIsSentStoredAndKeptOnNewStartUnlikeRevertsFailedCallKeepsState() throws Exception {
        RecXbtjListAdapter adapter = start(5);
        // A tap first shows zan_gif while the request runs, then settles on zan_selected once the
        // answer arrives, and the count goes from 128 to 129.
        row(1).findViewById(R.id.item_xbtj_img_praise).performClick();
        assertEquals(R.drawable.zan_gif, heart());
        waitHeart(R.drawable.zan_selected);
        assertPick(adapter, 1, 129, R.drawable.zan_selected);

        // a new start reads the like from the server; the store still has it
        controller.pause().stop().destroy();
        adapter = start(5);
        assertPick(adapter, 1, 129, R.drawable.zan_selected);

        // A second tap unlikes: the count goes back to 128, the icon to zan_default and the stored
        // value to 0.
        row(1).findViewById(R.id.item_xbtj_img_praise).performClick();
        waitHeart(R.drawable.zan_default);
        assertPick(adapter, 0, 128, R.drawable.zan_default);

        // With the server stopped the tap still plays zan_gif, but the failed call returns the
        // heart to zan_default and leaves the count and stored value as they were.
        server.server.stop();
        row(1).findViewById(R.id.item_xbtj_img_praise).performClick();
        assertEquals(R.drawable.zan_gif, heart());
        waitHeart(R.drawable.zan_default);
        assertPick(adapter, 0, 128, R.drawable.zan_default);
    }

    @Test
    public void likeLandsOnItsPickWhenTheRowIsReboundBeforeTheAnswer() throws Exception {
        final RecXbtjListAdapter adapter = start(5);
        // The holder is taken directly, since position 1 is already laid out after start.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        final ImageView heart = (ImageView) holder.itemView.findViewById(R.id.item_xbtj_img_praise);
        heart.performClick();
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return heart.getDrawable() instanceof GifDrawable;
            }
        });
        // the row scrolls away and shows the third pick while the like is under way
        adapter.bindViewHolder(holder, 3);
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.xbtjList.get(0).getIs_like() == 1;
            }
        });
        assertPick(adapter, 1, 129, R.drawable.zan_selected);
        assertEquals(0, adapter.xbtjList.get(2).getIs_like());
        assertEquals(31, adapter.xbtjList.get(2).getLike_num());
    }
}
