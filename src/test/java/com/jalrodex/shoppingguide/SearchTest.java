/*
 * Robolectric tests for SearchActivity and its All tab, run against the shop server from
 * ShopServerRule. Each search the app makes shows up as an ACTION_VIEW intent to /page/search
 * whose kw parameter holds the keyword; openedKeyword polls for that intent and returns the
 * keyword. The tests cover hot and category word tags, the search history, the related-word list
 * under the search box, a keyword passed in the starting intent, the All tab's search icon, and
 * hiding both word sections when the server is down.
 */
package com.jalrodex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrodex.shoppingguide.ui.activity.SearchActivity;
import com.jalrodex.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The clipboard stays empty here, so the All page's clipboard dialog never shows. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    /** Waits for the next ACTION_VIEW the activity starts and returns its kw. */
    private static String openedKeyword(final Activity activity) throws Exception {
        // A one-element array lets the anonymous Callable hand the intent back. Each poll removes
        // at most one intent from the queue, so the first one started is the one returned.
        final Intent[] opened = new Intent[1];
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                opened[0] = shadowOf(activity).getNextStartedActivity();
                return opened[0] != null;
            }
        });
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("/page/search", opened[0].getData().getPath());
        return opened[0].getData().getQueryParameter("kw");
    }

    private static void waitShown(final View v, final boolean shown) throws Exception {
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True when the view's visible state matches the wanted one, so the helper waits
                // for either showing or hiding; INVISIBLE counts as not shown.
                return (v.getVisibility() == View.VISIBLE) == shown;
            }
        });
    }

    @Test
    public void dtkShowsWordsSearchesTagsRelatesAndKeepsHistory() throws Exception {
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final TagFlowLayout hot = (TagFlowLayout) activity.findViewById(R.id.flowlayout_search_hot);
        final TagFlowLayout category = (TagFlowLayout) activity.findViewById(R.id.flowlayout_search_category);
        ShopServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both tag layouts fill from the server's answer, so the test waits until each has
                // four tags before reading one.
                return hot.getChildCount() == 4 && category.getChildCount() == 4;
            }
        });
        assertEquals("Snacks", ((TextView) hot.getChildAt(1)).getText().toString());
        assertEquals("Home & Kitchen", ((TextView) category.getChildAt(1)).getText().toString());

        // Tapping a hot tag searches its word and adds it to the history, which becomes visible
        // with it as its first tag.
        hot.getChildAt(1).performClick();
        assertEquals("Snacks", openedKeyword(activity));
        TagFlowLayout history = (TagFlowLayout) activity.findViewById(R.id.flowlayout_search_history);
        View historyList = activity.findViewById(R.id.linear_history_list);
        assertEquals(View.VISIBLE, historyList.getVisibility());
        assertEquals("Snacks", ((TextView) history.getChildAt(0)).getText().toString());

        EditText box = (EditText) activity.findViewById(R.id.edt_search_keyword);
        View relative = activity.findViewById(R.id.layout_search_word_relative);
        // Typing shows the related-word layer once the words for that text arrive; clearing the
        // box hides it with no wait.
        box.setText("dre");
        waitShown(relative, true);
        ListView words = (ListView) activity.findViewById(R.id.list_relative_search_word);
        assertEquals("Dress", words.getAdapter().getItem(0));
        box.setText("");
        assertEquals(View.GONE, relative.getVisibility());
        // a word with no related words leaves the layer hidden
        box.setText("zzq");
        // The wait is for the adapter to empty, not for the layer to stay hidden: the layer is
        // already hidden, so checking it alone would pass before any answer came.
        ShopServerRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return words.getAdapter().isEmpty();
            }
        });
        assertEquals(View.GONE, relative.getVisibility());

        // Clearing history removes every tag and hides the history section.
        activity.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, historyList.getVisibility());
    }

    @Test
    public void keywordInStartingIntentIsSearchedAtOnce() throws Exception {
        // The keyword extra makes the activity search as soon as it starts, with no tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.EXTRA_KEYWORD, "Snacks");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals("Snacks", openedKeyword(activity));
    }

    @Test
    public void allTabSearchesTypedKeywordButNotAnEmptyBox() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The idle lets the tab switch's fragment transaction run, so AllSearchFragment and its
        // view exist when the loop looks for them.
        activity.findViewById(R.id.tv_search_tab_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AllSearchFragment) {
                page = fragment.getView();
            }
        }
        View searchIcon = page.findViewById(R.id.linear_right_icon_search_all);
        // With the box empty the icon starts nothing, checked after an idle so any posted work has
        // run.
        searchIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText("cream");
        searchIcon.performClick();
        assertEquals("cream", openedKeyword(activity));
    }

    @Test
    public void serverDownHidesHotAndCategorySections() throws Exception {
        // With the server stopped before start, both word sections end up hidden.
        server.server.stop();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitShown(activity.findViewById(R.id.linear_hot_list), false);
        waitShown(activity.findViewById(R.id.linear_category_list), false);
    }
}
