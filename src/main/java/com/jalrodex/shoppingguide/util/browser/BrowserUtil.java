/*
 * Opens a URL in whatever app handles ACTION_VIEW, starting it from the caller or, when the caller
 * is null, from the activity stored by init.
 */
package com.jalrodex.shoppingguide.util.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalrodex.shoppingguide.util.log.LogUtil;

/**
 * 用浏览器打开链接（商品详情、订单、购物车、帮助与搜索结果页）
 */
public class BrowserUtil {
    /**
     * This is the fallback host for openUrl and stays null until init runs.
     */
    private static Activity activity;

    public static void init(Activity host) {
        activity = host;
    }

    /**
     * @param requestCode 页面来源代码，仅记录
     */
    public static void openUrl(Activity caller, String url, int requestCode) {
        Activity host = caller != null ? caller : activity;
        // A null host, a null URL or an empty URL returns quietly, so nothing is logged or
        // started.
        if (host == null || url == null || url.equals("")) {
            return;
        }
        LogUtil.log("BrowserUtil_openUrl--" + requestCode + "-->" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        host.startActivity(intent);
    }
}
