/*
 * Hides the soft keyboard for the window the given view is attached to, passing the flags through
 * to the input method manager, and does nothing if that service is unavailable.
 */
package com.jalrodex.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtil {

    public static void hideKeyboard(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
