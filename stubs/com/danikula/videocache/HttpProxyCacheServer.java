/* Stand-in for a video cache proxy server (not served by any registry): does no caching, hands back the url it is given. Only the members this app calls. */
package com.a.a;

import android.content.Context;

public class f {

    public f(Context context) {
    }

    /** Returns the url to play; without a cache this is the url itself. */
    public String a(String url) {
        return url;
    }
}
