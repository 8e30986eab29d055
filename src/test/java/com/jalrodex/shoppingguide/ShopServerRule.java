package com.jalrodex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

import shopserver.ShopServer;

/**
 * Starts the stand-in shop server from stubs/ for one test and points the app at it.
 */
public class ShopServerRule extends ExternalResource {
    public ShopServer server;

    @Override
    protected void before() {
        server = ShopServer.start(0, "stubs/shop-data.json");
        System.setProperty("shop.server", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (answers arrive on background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }
}
