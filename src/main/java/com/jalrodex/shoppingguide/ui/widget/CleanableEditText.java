/*
 * EditText that shows a grey circular clear icon at its right end while it holds text, and empties
 * itself when that end is tapped.
 */
package com.jalrodex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: a grey clear icon at the right while there is text; tapping it clears.
 */
public class CleanableEditText extends EditText {

    private final GradientDrawable clearDrawable = new GradientDrawable();

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp converted to pixels for the screen density; the bounds must be set because
        // setCompoundDrawables uses them as given.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        clearDrawable.setShape(GradientDrawable.OVAL);
        clearDrawable.setColor(0xFFBBBBBB);
        clearDrawable.setBounds(0, 0, size, size);
        // Every text change, including the clear below, re-decides whether the icon is shown.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearDrawable();
            }
        });
        // Covers text already set from the layout before the watcher existed.
        updateClearDrawable();
    }

    private void updateClearDrawable() {
        // The icon is present only while length() is above 0.
        setCompoundDrawables(null, null, length() > 0 ? clearDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        // Only a finger lifted inside the right drawable-and-padding strip clears, and only when
        // there is text.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && x >= getWidth() - getTotalPaddingRight() && x <= getWidth()) {
            setText("");
        }
        // The event still reaches EditText, so focus and cursor handling go on as normal.
        return super.onTouchEvent(event);
    }
}
