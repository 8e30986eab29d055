/*
 * Checks the index activity's bottom tabs and back-key handling. After start, the today page is
 * the only visible BaseFragment, and each tab click shows its own page. Opening the deploy panel
 * and pressing back once hides the panel without finishing the activity, and a further down-and-up
 * back pair finishes it.
 */
package com.jalrodex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.jalrodex.shoppingguide.ui.activity.IndexActivity;
import com.jalrodex.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalrodex.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.jalrodex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.jalrodex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.jalrodex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public ShopServerRule server = new ShopServerRule();

    /**
     * Returns the only BaseFragment that is not hidden, fails if more than one is visible, and
     * returns null if none is.
     */
    private static Fragment shown(IndexActivity activity) {
        Fragment visible = null;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                assertTrue("only one page shows", visible == null);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void startsOnTodayTabSwitchesTabsAndBackClosesDeployPanelFirst() throws Exception {
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof IndexTodayNewsFragment);

        // Tabs and expected page classes are paired by index. The order ends back on today, the
        // page the deploy check below starts from.
        int[] tabs = {R.id.tv_index_tab_nine, R.id.tv_index_tab_every, R.id.tv_index_tab_personal, R.id.tv_index_tab_today};
        Class<?>[] pages = {IndexNineNineFragment.class, EveryRushFragment.class, IndexPersonalFragment.class, IndexTodayNewsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], shown(activity).getClass());
        }

        final View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The deploy click makes the panel and all its ancestors visible.
        assertTrue(pop.isShown());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown must return true while the panel is open, which marks the back key as handled.
        // The panel may hide only later, so the test waits for GONE.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        ShopServerRule.waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                activity.getWindow().getDecorView().invalidate();
                return pop.getVisibility() == View.GONE;
            }
        });
        // The first back press only closed the panel and left the activity running.
        assertFalse(activity.isFinishing());
        // With the panel gone, a full back down-and-up pair goes through normal dispatch and must
        // finish the activity.
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
