package com.jalrodex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.RelativeLayout;

/**
 * 可拖动的悬浮容器: follows the finger inside the parent and snaps to the
 * nearer left/right edge on release. Taps still reach the children.
 */
public class DragFloatView extends RelativeLayout {

    private int touchSlop;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;

    public DragFloatView(Context context) {
        super(context);
        init(context);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && passedSlop(ev)) {
                    startDrag(ev);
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
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                lastRawX = downRawX;
                lastRawY = downRawY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (!passedSlop(ev)) {
                        return true;
                    }
                    startDrag(ev);
                }
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                moveTo(getX() + rawX - lastRawX, getY() + rawY - lastRawY);
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    snapToEdge();
                } else {
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToEdge();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean passedSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop
                || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastRawX = ev.getRawX();
        lastRawY = ev.getRawY();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void moveTo(float x, float y) {
        ViewParent parent = getParent();
        if (parent instanceof View) {
            View p = (View) parent;
            float maxX = Math.max(0, p.getWidth() - getWidth());
            float maxY = Math.max(0, p.getHeight() - getHeight());
            x = Math.max(0, Math.min(x, maxX));
            y = Math.max(0, Math.min(y, maxY));
        }
        setX(x);
        setY(y);
    }

    private void snapToEdge() {
        ViewParent parent = getParent();
        if (!(parent instanceof View)) {
            return;
        }
        View p = (View) parent;
        float center = getX() + getWidth() / 2f;
        if (center < p.getWidth() / 2f) {
            setX(0);
        } else {
            setX(Math.max(0, p.getWidth() - getWidth()));
        }
    }
}
