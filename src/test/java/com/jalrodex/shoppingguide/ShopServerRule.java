package com.jalrodex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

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
        // The server is started for each test, before the test body builds any activity.
        server = ShopServer.start(0, "stubs/shop-data.json");
        // The app is pointed at this server through this system property. Tests that restart the
        // server must set it again.
        System.setProperty("shop.server", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (answers arrive on background threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 200 times with 25 ms sleeps, at least 5 s in all. A condition that already
        // holds returns after one idle, without sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }

    /** As a user: a press at (x, y), a move by (dx, dy) in ten steps, a lift. */
    public static void drag(Activity activity, float x, float y, float dx, float dy) {
        // All events share one down time. Moves are 20 ms apart and the lift comes at 400 ms. With
        // dx = -200, step 3 is at x - 60.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE,
                    x + dx * step / 10, y + dy * step / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
