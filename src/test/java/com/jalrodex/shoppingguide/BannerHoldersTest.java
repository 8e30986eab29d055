/*
 * Checks six ConvenientBanner page holders the same way. Each block builds a creator whose holder
 * records clicked positions into one shared list. check then puts a two-item banner into the
 * activity, lays it out at 480x200, and for pages 0 and 1 finds the page sitting at the pager's
 * scroll offset, clicks its image view and expects exactly that page's position. The clicks list
 * is cleared before every click, so each assertion sees one entry. The activity has to exist
 * before check runs because every banner is hosted in it.
 */
package com.jalrodex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.jalrodex.shoppingguide.adapter.holder.DoubleElevenBannerHolder;
import com.jalrodex.shoppingguide.adapter.holder.EveryRushBannerHolder;
import com.jalrodex.shoppingguide.adapter.holder.NewAdBannerHolder;
import com.jalrodex.shoppingguide.adapter.holder.NewBannerHolder;
import com.jalrodex.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.jalrodex.shoppingguide.adapter.holder.XbtjBannerHolder;
import com.jalrodex.shoppingguide.model.CommonDoubleElevenBean;
import com.jalrodex.shoppingguide.model.EveryRushBannerBean;
import com.jalrodex.shoppingguide.model.RushBuyBannerBean;
import com.jalrodex.shoppingguide.model.TodayNewBannerBean;
import com.jalrodex.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric provides real views, layout passes and click dispatch without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerHoldersTest {
    /**
     * Only view lookups and click positions are asserted, so these paths just give each bean a
     * non-null image URL.
     */
    private static final String IMG = "file:///banner/";
    /**
     * Every holder's listener shares this list. check clears it before each click and compares it
     * with the expected position.
     */
    private final List<Integer> clicks = new ArrayList<>();
    /**
     * Created at the start of the test and reused as the host of every banner.
     */
    private Activity activity;

    /**
     * Each block follows one pattern. It sets the image field on one bean, adds that bean twice so
     * the banner has two pages, and passes the id of the holder's image view.
     */
    @Test
    public void eachHolderShowsBoundPagesAndReportsClickedPosition() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same instance backs both pages, so pages are told apart only by the position the
        // listener reports.
        CommonDoubleElevenBean de = new CommonDoubleElevenBean();
        de.setImage(IMG + "de.png");
        // The listener is attached inside createHolder, so every holder the banner creates reports
        // into clicks.
        check(new CBViewHolderCreator<DoubleElevenBannerHolder>() {
            @Override
            public DoubleElevenBannerHolder createHolder() {
                DoubleElevenBannerHolder h = new DoubleElevenBannerHolder();
                h.setOnItemClickListener(new DoubleElevenBannerHolder.DoubleElevenBannerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        clicks.add(position);
                    }
                });
                return h;
            }
        }, Arrays.asList(de, de), R.id.img_new_double_eleven_banner);

        EveryRushBannerBean er = new EveryRushBannerBean();
        er.setUrl(IMG + "er.png");
        check(new CBViewHolderCreator<EveryRushBannerHolder>() {
            @Override
            public EveryRushBannerHolder createHolder() {
                EveryRushBannerHolder h = new EveryRushBannerHolder();
                h.setOnItemClickListener(new EveryRushBannerHolder.EveryRushBannerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        clicks.add(position);
                    }
                });
                return h;
            }
        }, Arrays.asList(er, er), R.id.img_every_rush_banner);

        Ad_Popularize_Data ad = new Ad_Popularize_Data();
        ad.setImg_url(IMG + "ad.png");
        check(new CBViewHolderCreator<NewAdBannerHolder>() {
            @Override
            public NewAdBannerHolder createHolder() {
                NewAdBannerHolder h = new NewAdBannerHolder();
                h.setOnItemClickListener(new NewAdBannerHolder.NewAdBannerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        clicks.add(position);
                    }
                });
                return h;
            }
        }, Arrays.asList(ad, ad), R.id.img_new_ad_banner);

        TodayNewBannerBean nb = new TodayNewBannerBean();
        nb.setImage(IMG + "new.png");
        check(new CBViewHolderCreator<NewBannerHolder>() {
            @Override
            public NewBannerHolder createHolder() {
                NewBannerHolder h = new NewBannerHolder();
                h.setOnItemClickListener(new NewBannerHolder.NewBannerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        clicks.add(position);
                    }
                });
                return h;
            }
        }, Arrays.asList(nb, nb), R.id.img_new_banner);

        RushBuyBannerBean rb = new RushBuyBannerBean();
        rb.setUrl(IMG + "ddq.png");
        check(new CBViewHolderCreator<RushBuyBannerHolder>() {
            @Override
            public RushBuyBannerHolder createHolder() {
                RushBuyBannerHolder h = new RushBuyBannerHolder();
                h.setOnItemClickListener(new RushBuyBannerHolder.RushBuyBannerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        clicks.add(position);
                    }
                });
                return h;
            }
        }, Arrays.asList(rb, rb), R.id.img_ddq_banner);

        // This holder takes plain URL strings rather than beans, so two different strings form the
        // two pages.
        check(new CBViewHolderCreator<XbtjBannerHolder>() {
            @Override
            public XbtjBannerHolder createHolder() {
                XbtjBannerHolder h = new XbtjBannerHolder();
                h.setOnItemClickListener(new XbtjBannerHolder.XbtjBannerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        clicks.add(position);
                    }
                });
                return h;
            }
        }, Arrays.asList(IMG + "x1.png", IMG + "x2.png"), R.id.img_banner_xbtj);
    }

    /** Pages 0 and 1 each show the holder's image; a click on it reports that page's position. */
    @SuppressWarnings("unchecked")
    private void check(CBViewHolderCreator<?> creator, List<?> data, int imageId) {
        // A fresh banner replaces the previous content view, so the one activity serves all six
        // checks.
        ConvenientBanner banner = new ConvenientBanner(activity);
        activity.setContentView(banner);
        // Binds the creator and the two data items. The banner obtains its page holders from
        // createHolder.
        banner.setPages(creator, data);
        ViewPager pager = banner.getViewPager();
        // Exactly two passes, one per data item. Each pass ends by stepping the inner pager
        // forward so that the next pass sees page 1.
        for (int page = 0; page < 2; page++) {
            // Measure and layout are done by hand on every pass, so the child pages have positions
            // before they are searched for.
            banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            banner.layout(0, 0, 480, 200);
            // The banner must report the data index under test: 0 on the first pass, and 1 after
            // the pager step.
            assertEquals(page, banner.getCurrentItem());
            View shown = null;
            // ViewPager lays pages side by side and scrolls to the current one, so the shown page
            // is the child whose left edge equals the scroll offset. If several match, the last
            // one wins.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    shown = pager.getChildAt(i);
                }
            }
            assertNotNull("page " + page + " shown", shown);
            // The image is looked up inside the shown page only, so a click on another page's copy
            // cannot satisfy the check.
            View image = shown.findViewById(imageId);
            assertNotNull(image);
            // Cleared right before the click so the list holds only this click's position.
            clicks.clear();
            image.performClick();
            // A single entry equal to page shows that the holder passed its own position.
            assertEquals(Arrays.asList(page), clicks);
            // Steps the inner pager one item without animation, relative to its own current item
            // rather than to page, so the step works whatever index the pager holds internally.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }
    }
}
