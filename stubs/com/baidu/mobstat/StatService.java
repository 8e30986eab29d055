/* Stand-in for the Baidu analytics SDK (not served by any registry): page tracking calls that do nothing. Only the members this app calls. */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
