package com.jalrodex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: shows a grey clear icon at the right while there is text;
 * tapping the icon clears the text.
 */
public class CleanableEditText extends EditText {

    private Drawable clearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(0xFFBBBBBB);
        oval.setSize(size, size);
        oval.setBounds(0, 0, size, size);
        clearDrawable = oval;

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
        updateClearDrawable();
    }

    private void updateClearDrawable() {
        if (clearDrawable == null) {
            return;
        }
        boolean show = getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable wanted = show ? clearDrawable : null;
        if (drawables[2] == wanted) {
            return;
        }
        setCompoundDrawables(drawables[0], drawables[1], wanted, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
                && clearDrawable != null) {
            float x = event.getX();
            if (x >= getWidth() - getTotalPaddingRight() && x <= getWidth()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
