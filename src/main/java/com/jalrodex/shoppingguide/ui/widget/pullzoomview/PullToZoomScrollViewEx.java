/*
 * ScrollView whose header (the first view inside its single child) stretches while the user pulls
 * down at the very top, and returns to its saved height when the pull ends. Intercepting takes
 * over a downward pull at the top from the children. onTouchEvent saves the header height at the
 * start of a zoom and sets it to that height plus half the pull distance. A down, an upward move,
 * an up or a cancel ends the zoom and restores the height.
 */
package com.jalrodex.shoppingguide.ui.widget.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉放大头部的 ScrollView: the header (first view inside the single child) grows by half
 * the drag distance while pulling down at the top; releasing restores it.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    private final int touchSlop;
    /**
     * Header height saved when a zoom begins, written back by stopZoom.
     */
    private int restoreHeight;
    /**
     * Y where the current pull is measured from; reset on down and while scrolling away from the
     * top.
     */
    private float startY;
    private boolean zooming;

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces the header's layout params.
     */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        getHeaderView().setLayoutParams(params);
    }

    private View getHeaderView() {
        // Relies on the layout shape: one child, whose first child is the header.
        return ((ViewGroup) getChildAt(0)).getChildAt(0);
    }

    private void setHeaderHeight(int height) {
        View header = getHeaderView();
        // Writing the height into the existing params and requesting layout resizes the header
        // without new params.
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    /**
     * A new touch ends any zoom still in progress and starts measuring from here.
     */
    private void onDown(MotionEvent ev) {
        startY = ev.getY();
        stopZoom();
    }

    private void stopZoom() {
        if (zooming) {
            zooming = false;
            setHeaderHeight(restoreHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && getScrollY() == 0 && ev.getY() - startY > touchSlop) {
            // At the top and pulled down past the slop, the gesture is taken from the children so
            // the header can stretch.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!zooming && getScrollY() != 0) {
                    // scrolling normally; zooming starts from where the top is reached
                    startY = ev.getY();
                    break;
                }
                // Positive means the finger is below where the pull started.
                float distance = ev.getY() - startY;
                if (distance > 0) {
                    if (!zooming) {
                        // Saved only once per zoom, so repeated moves all grow from the same base.
                        restoreHeight = getHeaderView().getLayoutParams().height;
                        zooming = true;
                    }
                    // Half the pull distance: a base of 300 with a 200-pixel pull gives 400.
                    setHeaderHeight(restoreHeight + (int) (distance / 2));
                    // Consumed here so ScrollView does not also scroll for this move.
                    return true;
                }
                // Moving back above the start point ends the zoom and restores the height.
                stopZoom();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopZoom();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
