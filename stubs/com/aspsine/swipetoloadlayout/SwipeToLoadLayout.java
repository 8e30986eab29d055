/* Stand-in for the SwipeToLoadLayout library (not served by any registry): pull-down-to-refresh around its first child. Only the members this app calls. */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * This stub pulls its first child and draws no header, while the library finds its header and
 * pulled view by the ids swipe_refresh_header and swipe_target.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private static final int REFRESH_DISTANCE_DP = 64;

    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /** true starts a refresh (calling the listener) when enabled and idle; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && refreshEnabled && !this.refreshing) {
            this.refreshing = true;
            refreshListener.onRefresh();
        } else if (!refreshing) {
            this.refreshing = false;
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasDragging = dragging;
        float dy = ev.getY() - initialY;
        track(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            return canPull();
        }
        if (dragging) {
            getChildAt(0).setTranslationY(Math.max(0f, dy) / 2f);
            return true;
        }
        if (wasDragging) {
            // released: spring back, refresh when pulled far enough
            getChildAt(0).setTranslationY(0f);
            if (action == MotionEvent.ACTION_UP
                    && dy >= REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                setRefreshing(true);
            }
            return true;
        }
        return false;
    }

    /** Down/up reset the drag; a pull past the touch slop starts it when the child is at its top. */
    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - initialY > touchSlop && canPull()) {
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
    }

    private boolean canPull() {
        return refreshEnabled && !getChildAt(0).canScrollVertically(-1);
    }
}
