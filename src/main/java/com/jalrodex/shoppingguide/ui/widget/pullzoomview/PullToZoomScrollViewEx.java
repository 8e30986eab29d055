package com.jalrodex.shoppingguide.ui.widget.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉放大头部的 ScrollView. The header is the first child of the scroll
 * view's single child ViewGroup; pulling down at the top grows its height by
 * half the drag distance, releasing restores it.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    private int touchSlop;
    private int headerHeight;
    private boolean headerHeightSet;
    private int zoomBaseHeight;
    private int zoomRestoreHeight;
    private float startY;
    private boolean zooming;

    public PullToZoomScrollViewEx(Context context) {
        super(context);
        init(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        headerHeight = params.height;
        headerHeightSet = true;
        View header = getHeaderView();
        if (header == null) {
            return;
        }
        ViewGroup.LayoutParams current = header.getLayoutParams();
        if (current == null || current.getClass().isInstance(params)) {
            header.setLayoutParams(params);
        } else {
            // keep the parent's own params type, copy the size over
            current.width = params.width;
            current.height = params.height;
            header.setLayoutParams(current);
        }
    }

    private View getHeaderView() {
        if (getChildCount() == 0) {
            return null;
        }
        View content = getChildAt(0);
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return null;
        }
        return ((ViewGroup) content).getChildAt(0);
    }

    private void setHeaderHeight(View header, int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null || lp.height == height) {
            return;
        }
        lp.height = height;
        header.setLayoutParams(lp);
    }

    private void startZoom(View header) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        zoomRestoreHeight = headerHeightSet ? headerHeight
                : (lp != null ? lp.height : header.getHeight());
        zoomBaseHeight = zoomRestoreHeight >= 0 ? zoomRestoreHeight : header.getHeight();
        zooming = true;
    }

    private void stopZoom() {
        zooming = false;
        View header = getHeaderView();
        if (header != null) {
            setHeaderHeight(header, zoomRestoreHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                if (zooming) {
                    stopZoom();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0 && ev.getY() - startY > touchSlop && getHeaderView() != null) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                if (zooming) {
                    stopZoom();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                View header = getHeaderView();
                if (header == null) {
                    break;
                }
                if (!zooming && getScrollY() != 0) {
                    // scrolling normally; zooming starts from where the top is reached
                    startY = y;
                    break;
                }
                float distance = y - startY;
                if (distance > 0) {
                    if (!zooming) {
                        startZoom(header);
                    }
                    setHeaderHeight(header, zoomBaseHeight + (int) (distance / 2));
                    return true;
                }
                if (zooming) {
                    stopZoom();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    stopZoom();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
