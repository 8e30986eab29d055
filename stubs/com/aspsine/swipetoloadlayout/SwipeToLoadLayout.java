/* Stand-in for the SwipeToLoadLayout library (not served by any registry): pull-down-to-refresh around its first child. Only the members this app calls. */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private static final int REFRESH_DISTANCE_DP = 64;

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;
    private int touchSlop;

    public SwipeToLoadLayout(Context context) {
        super(context);
        init(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /** true starts a refresh (calling the listener) when enabled and idle; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (refreshEnabled && !this.refreshing) {
                this.refreshing = true;
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        } else {
            this.refreshing = false;
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(ev.getY() - initialY)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        float dy = ev.getY() - initialY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                return refreshEnabled && child != null && !ViewCompat.canScrollVertically(child, -1);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(dy)) {
                    dragging = true;
                }
                if (dragging && child != null) {
                    child.setTranslationY(Math.max(0f, dy) / 2f);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (child != null) {
                        child.setTranslationY(0f);
                    }
                    float minDistance = REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= minDistance) {
                        setRefreshing(true);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private boolean canStartDrag(float dy) {
        if (!refreshEnabled || dy <= touchSlop || getChildCount() == 0) {
            return false;
        }
        return !ViewCompat.canScrollVertically(getChildAt(0), -1);
    }
}
