/*
 * Robolectric tests for the personal tab of IndexActivity, run against the shop server that
 * ShopServerRule starts before each test and stops after it. Each test opens the tab through
 * openPersonal. It then uses ShopServerRule.waitFor to wait for answers that arrive on background
 * threads, before asserting on views and on the intents the activity starts. The first test walks
 * the rows in turn once the server has answered: version labels, cart and about pages, cache
 * clearing, sharing and both update rows. The second test stops the server first and checks that
 * the same rows start nothing.
 */
package com.jalrodex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrodex.shoppingguide.ui.activity.IndexActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    /**
     * Builds, starts and shows the activity, then taps the personal tab; idling the main looper
     * runs the work that the tab switch posted before any view is read.
     */
    private IndexActivity openPersonal() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Condition for ShopServerRule.waitFor that compares the view's whole text with the expected
     * string, reading the text again on each poll.
     */
    private static Callable<Boolean> textIs(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    /**
     * Casts the view found by id to TextView, so an id naming another view type throws
     * ClassCastException.
     */
    private static String text(IndexActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths, for the version rows' layout
    public void showsConfigOpensPagesClearsCacheSharesAndUpdates() throws Exception {
        // 缓存目录里先放一个文件，页面打开时的缓存大小就不是 0
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[3000]);
        out.close();
        final IndexActivity activity = openPersonal();
        String host = server.server.baseUrl();
        // The newer version name comes with the server's answer, so the test waits on it before
        // checking the other version labels.
        ShopServerRule.waitFor(textIs((TextView) activity.findViewById(R.id.tv_personal_version_name_pro), "2.0"));
        assertEquals("1.0", text(activity, R.id.tv_personal_version_name_old));
        assertEquals("You are using the latest version.", text(activity, R.id.tv_personal_version_name_remind_old));
        assertEquals("Version 2.0 is out. Tap to update.", text(activity, R.id.tv_personal_version_name_notification_pro));
        // A further idle lets layout passes run, so the widths read below are measured values.
        shadowOf(Looper.getMainLooper()).idle();
        // Each update row's first child must have a width above zero, which under native graphics
        // means the label kept room beside the notes text.
        for (int row : new int[]{R.id.linear_personal_update_old, R.id.linear_personal_update_pro}) {
            assertTrue("label beside the notes", ((ViewGroup) activity.findViewById(row)).getChildAt(0).getWidth() > 0);
        }

        activity.findViewById(R.id.linear_to_mycar).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each click is
        // checked against its own intent; the expected URL is built from the running server's base
        // URL.
        assertEquals(host + "page/cart", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.linear_personal_about_us).performClick();
        assertEquals(host + "page/about", shadowOf(activity).getNextStartedActivity().getDataString());

        // The cache size text is filled in later, so the test waits for any text before clicking
        // clear, and the next wait then sees it change to "0 B".
        final TextView cacheSize = (TextView) activity.findViewById(R.id.tv_personal_cache_size);
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cacheSize.getText().length() > 0;
            }
        });
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        ShopServerRule.waitFor(textIs(cacheSize, "0 B"));
        // The file written at the start must be deleted, not only the label reset.
        assertFalse(file.exists());

        activity.findViewById(R.id.linear_personal_share).performClick();
        // The share row starts a chooser whose EXTRA_INTENT carries the ACTION_SEND with the
        // download link in EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Find daily deals and coupons with Shopping Guide: " + host + "page/download",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping the newer version's row shows the download status bar and enqueues exactly one
        // request with DownloadManager, counted through Robolectric's ShadowDownloadManager.
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        assertTrue(activity.findViewById(R.id.linear_download_status).getVisibility() == View.VISIBLE);
        assertEquals("Downloading 2.0 ...", text(activity, R.id.tv_personal_app_update_download_status));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());

        // The installed version's row only writes a status message; the count staying at 1 shows
        // it enqueued no second download.
        activity.findViewById(R.id.linear_personal_update_old).performClick();
        assertEquals("1.0 is the latest version", text(activity, R.id.tv_personal_app_update_download_status));
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void withoutConfigRowsDoNothing() throws Exception {
        // Stopping the server before the activity opens makes its first load fail.
        server.server.stop();
        IndexActivity activity = openPersonal();
        // The sleep gives the failing request time to end on its background thread; the idle then
        // runs whatever it posted to the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.linear_to_mycar).performClick();
        activity.findViewById(R.id.linear_personal_share).performClick();
        // Neither the cart row nor the share row starts an activity, so the queue is still empty
        // after both clicks.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        // Without the server's answer the update row leaves the download status bar gone.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_download_status).getVisibility());
    }
}
