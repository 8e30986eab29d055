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

    private static final String[] LABELS = {"Default", "Sales", "Price"};
    private static final int COLOR_SELECTED = 0xFFE8380D;
    private static final int COLOR_NORMAL = 0xFF666666;

    private int sort = 0;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context) {
        super(context);
        init(context);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        for (int i = 0; i < LABELS.length; i++) {
            final int code = i;
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, padding, 0, padding);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(code);
                }
            });
            addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateLabels();
    }

    private void select(int code) {
        if (code == sort) {
            return;
        }
        sort = code;
        updateLabels();
        if (listener != null) {
            listener.onOrderChanged(code);
        }
    }

    private void updateLabels() {
        for (int i = 0; i < LABELS.length && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView label = (TextView) child;
            boolean selected = i == sort;
            label.setSelected(selected);
            label.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            label.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void setOnOrderChangeListener(OnOrderChangeListener l) {
        listener = l;
    }

    public int getSort() {
        return sort;
    }

    public interface OnOrderChangeListener {
        void onOrderChanged(int sort);
    }
}
