package com.jalrodex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 普通 WebView.
 */
public class XWebView extends WebView {

    /**
     * Adds nothing to WebView; the constructors pass straight through.
     */
    public XWebView(Context context) {
        super(context);
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
