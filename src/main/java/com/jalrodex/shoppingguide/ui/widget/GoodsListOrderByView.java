/*
 * Horizontal bar of three equal-width text labels that picks a sort order. Its codes are 0, 1 and
 * 2, matching the label positions. Clicking a label that is not already selected updates the
 * highlighting and reports the new code to the listener, if one is set.
 */
package com.jalrodex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品列表排序栏: Default(0) / Sales(1) / Price(2).
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * Index of the selected label; it starts at 0, so the first label is highlighted at creation.
     */
    private int sort = 0;
    /**
     * Optional; it may stay null, and clicks still change the highlight.
     */
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        String[] labels = {"Default", "Sales", "Price"};
        for (int i = 0; i < labels.length; i++) {
            // The loop index is copied to a final local so each click listener keeps its own code.
            final int code = i;
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, padding, 0, padding);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the label that is already selected does nothing and does not
                    // notify.
                    if (code != sort) {
                        sort = code;
                        updateLabels();
                        if (listener != null) {
                            listener.onOrderChanged(code);
                        }
                    }
                }
            });
            // Width 0 with weight 1 splits the bar into equal thirds.
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateLabels();
    }

    /**
     * Casts every child to TextView, which holds because the constructor adds only labels.
     */
    private void updateLabels() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            label.setTextColor(i == sort ? 0xFFE8380D : 0xFF666666);
            label.setTypeface(i == sort ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener l) {
        listener = l;
    }

    public interface OnOrderChangeListener {
        void onOrderChanged(int sort);
    }
}
