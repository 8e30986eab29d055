/*
 * Adds a fixed gap after each RecyclerView item, converting the dp value to pixels on every offset
 * query and placing the gap to the right in horizontal mode or below the item otherwise.
 */
package com.jalrodex.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrodex.shoppingguide.util.common.DensityUtil;

/**
 * 列表条目间距：10010 竖向列表（条目下方留空），10011 横向列表（条目右侧留空）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 10010;
    public static final int HORIZONTAL = 10011;
    private final int mode;
    private final int spaceDp;

    public SpaceItemDecoration(int mode, int spaceDp) {
        this.mode = mode;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The conversion runs on each call with the parent's context. For example, 10 dp at
        // density 2.0 gives (int)(20 + 0.5) = 20 px.
        int space = DensityUtil.dip2px(parent.getContext(), spaceDp);
        // Any mode other than HORIZONTAL, VERTICAL included, takes the bottom-gap branch.
        if (mode == HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
