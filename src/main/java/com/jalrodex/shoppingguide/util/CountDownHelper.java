/*
 * Wraps an Android CountDownTimer, so subclasses only implement onTick and onFinish, and the inner
 * timer forwards both callbacks to them. The timer is built once in the constructor; start begins
 * the countdown and cancel stops it.
 */
package com.jalrodex.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * 倒计时：每 interval 毫秒回调 onTick，结束时回调 onFinish
 */
public abstract class CountDownHelper {
    private final CountDownTimer timer;

    public CountDownHelper(long millisInFuture, long interval) {
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Receives the milliseconds remaining as the platform timer reports them.
                CountDownHelper.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountDownHelper.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }
}
