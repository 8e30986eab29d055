/* Stand-in for an analytics SDK (not served by any registry): event and page tracking calls that do nothing. Only the members this app calls. */
package com.xckj.stat.sdk.b;

import android.content.Context;

public class g {

    /** Records an event with a label; does nothing. */
    public static void a(Context context, String event, String label) {
    }

    /** Marks the start of a page; does nothing. */
    public static void b(String page) {
    }

    /** Marks the end of the current page; does nothing. */
    public static void d() {
    }
}
