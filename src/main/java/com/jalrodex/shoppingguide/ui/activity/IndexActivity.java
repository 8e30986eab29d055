/*
 * Main screen with four tabs built on BaseTabActivity: today's new goods, 9.9, limited-time rush
 * and personal. An intent carrying a classify id, at launch or later, has that id saved to
 * CurrentClassifyStore and sets isFromPush. For a later intent it also switches to the first tab
 * and asks IndexTodayNewsFragment to jump to that classify. While the first tab is shown, the back
 * key goes to IndexTodayNewsFragment first.
 */
package com.jalrodex.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalrodex.shoppingguide.R;
import com.jalrodex.shoppingguide.network.ApiClient;
import com.jalrodex.shoppingguide.storage.prefs.CurrentClassifyStore;
import com.jalrodex.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.jalrodex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.jalrodex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.jalrodex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页：今日上新、9.9、限时抢、我的
 */
public class IndexActivity extends BaseTabActivity {
    /** 推送的分类 id */
    public static final String EXTRA_CLASSIFY_ID = "classify_id";
    /**
     * Static flag that is set whenever a push intent arrives and is never reset in this class; it
     * outlives this activity instance.
     */
    public static boolean isFromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Stores any pushed classify id before the tab fragments are created.
        takePush(getIntent());
        setupTabs(R.id.frame_index_content,
                new Fragment[]{
                        IndexTodayNewsFragment.newInstance("today"),
                        new IndexNineNineFragment(),
                        EveryRushFragment.newInstance("every", ApiClient.baseUrl("http://mapi.example/") + "img/every_rush_banner.png"),
                        IndexPersonalFragment.newInstance("personal")},
                new TextView[]{
                        (TextView) findViewById(R.id.tv_index_tab_today),
                        (TextView) findViewById(R.id.tv_index_tab_nine),
                        (TextView) findViewById(R.id.tv_index_tab_every),
                        (TextView) findViewById(R.id.tv_index_tab_personal)});
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent instead of the launch one.
        setIntent(intent);
        if (takePush(intent)) {
            selectTab(0);
            IndexTodayNewsFragment.jumpToPushedClassify();
        }
    }

    private boolean takePush(Intent intent) {
        String classifyId = intent.getStringExtra(EXTRA_CLASSIFY_ID);
        if (classifyId == null) {
            return false;
        }
        CurrentClassifyStore.saveClassifyId(getApplicationContext(), classifyId);
        isFromPush = true;
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity does not finish; otherwise the default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentTab == 0 && IndexTodayNewsFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
