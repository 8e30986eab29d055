/*
 * Builds and caches Retrofit ApiService instances, one per resolved base address, each set up with
 * Gson conversion and RxJava Observable returns. create first passes the address through baseUrl.
 * When the shop.server system property is non-empty, every caller shares the single service built
 * for that override.
 */
package com.jalrodex.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端：每个服务地址一个实例。
 * 系统属性 shop.server（如 http://127.0.0.1:8765/）设置后，代码中的服务地址都指向它。
 */
public class ApiClient {
    /**
     * Keyed by the resolved address, so callers asking for the same host share one service, and so
     * do callers of any host while the override is set.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    /**
     * 实际访问的地址
     */
    public static String baseUrl(String baseUrl) {
        String server = System.getProperty("shop.server");
        return server == null || server.equals("") ? baseUrl : server;
    }

    /**
     * Synchronized because the cache is a plain HashMap that is read and written here. Retrofit
     * rejects a base address that does not end in a slash.
     */
    public static synchronized ApiService create(String baseUrl) {
        String url = baseUrl(baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }
}
