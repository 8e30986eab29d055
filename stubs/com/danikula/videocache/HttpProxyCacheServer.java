/* Stand-in for the AndroidVideoCache library's proxy server (not served by any registry): does no caching, hands back the url it is given. Only the members this app calls. */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /** Returns the url to play; without a cache this is the url itself. */
    public String getProxyUrl(String url) {
        return url;
    }
}
