/*
 * Holds app-wide singletons: the Application itself, stored as a Context in onCreate, and one
 * video cache proxy built on the first request.
 */
package com.jalrodex.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * 应用入口：保存全局 Context 与视频缓存代理
 */
public class GuideApplication extends Application {
    private static GuideApplication instance;
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            // Built from the application context, not the caller's. Later calls return the same
            // proxy and ignore their argument.
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
