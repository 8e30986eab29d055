/*
 * ImageView that clips its drawing to the largest circle fitting inside the padding, centred in
 * that area.
 */
package com.jalrodex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: draws its drawable clipped to a circle inside the padded area.
 */
public class AvatarCircleImageView extends ImageView {

    /**
     * Reused on every draw so onDraw does not allocate a new path each frame.
     */
    private final Path clipPath = new Path();

    public AvatarCircleImageView(Context context) {
        super(context);
    }

    public AvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentWidth = getWidth() - left - getPaddingRight();
        int contentHeight = getHeight() - top - getPaddingBottom();
        // With no drawable area left inside the padding there is no circle to clip, so drawing is
        // left to ImageView as is.
        if (contentWidth <= 0 || contentHeight <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The smaller side sets the size: a 100x80 content area gives radius 40, centred at (left
        // + 50, top + 40).
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        clipPath.reset();
        clipPath.addCircle(left + contentWidth / 2f, top + contentHeight / 2f, radius, Path.Direction.CW);
        // Save and restore keep the clip from affecting anything drawn on this canvas afterwards.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
