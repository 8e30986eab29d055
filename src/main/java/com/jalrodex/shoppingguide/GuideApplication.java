package com.jalrodex.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.a.a.f;

/**
 * 应用入口：保存全局 Context 与视频缓存代理
 */
public class GuideApplication extends Application {
    private static GuideApplication instance;
    private static f proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static f getProxy(Context context) {
        if (proxy == null) {
            proxy = new f(context.getApplicationContext());
        }
        return proxy;
    }
}
