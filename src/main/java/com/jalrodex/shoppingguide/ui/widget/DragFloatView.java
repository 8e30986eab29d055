/*
 * Container that can be dragged around inside its parent and snaps to the nearer side edge when
 * released. Touches are tracked from both the intercept and the touch callbacks. Until a move
 * passes the touch slop, events go to the children, so taps on them still work. Once dragging
 * starts, the container takes the events over and moves itself.
 */
package com.jalrodex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 可拖动的悬浮容器: follows the finger inside the parent and snaps to the
 * nearer left/right edge on release. Taps still reach the children.
 */
public class DragFloatView extends RelativeLayout {

    /**
     * Minimum distance in pixels a finger must move before a touch counts as a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen position of the last down, used to measure the slop.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Raw position of the previous move step; each move shifts the view by the difference.
     */
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        // Takes the gesture away from the children only once track has marked it a drag.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Read before track runs, because track clears dragging on up and cancel.
        boolean wasDragging = dragging;
        track(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            View parent = (View) getParent();
            // The view moves by the finger's raw delta since the last event, so a moving parent
            // does not add jitter.
            float x = getX() + ev.getRawX() - lastRawX;
            float y = getY() + ev.getRawY() - lastRawY;
            // Kept inside the parent: in a 1080-wide parent, a 200-wide view asked to go to x 950
            // is held at 880, and a view wider than the parent stays at 0.
            setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
            setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
            lastRawX = ev.getRawX();
            lastRawY = ev.getRawY();
        } else if (wasDragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            snapToEdge();
        } else if (action == MotionEvent.ACTION_UP) {
            // An up that never became a drag counts as a click on the container itself.
            performClick();
        }
        // Every event is consumed so the gesture keeps arriving here.
        return true;
    }

    /** Down/up reset the drag; a move past the touch slop starts it. */
    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(ev.getRawX() - downRawX) > touchSlop
                        || Math.abs(ev.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                    lastRawX = ev.getRawX();
                    lastRawY = ev.getRawY();
                    // Stops ancestors such as scrolling lists from taking over while the view is
                    // being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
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

    private void snapToEdge() {
        View parent = (View) getParent();
        // Compares the view's centre with the parent's centre: at x 300, width 200, in a 1080
        // parent, 400 is less than 540, so it snaps to 0.
        if (getX() + getWidth() / 2f < parent.getWidth() / 2f) {
            setX(0);
        } else {
            // Right edge, but never negative when the view is wider than the parent.
            setX(Math.max(0, parent.getWidth() - getWidth()));
        }
    }
}
