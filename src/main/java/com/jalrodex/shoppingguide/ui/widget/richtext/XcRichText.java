/*
 * TextView that renders an HTML string and lets its links be tapped.
 */
package com.jalrodex.shoppingguide.ui.widget.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 富文本 TextView: shows html with clickable links.
 */
public class XcRichText extends TextView {

    public XcRichText(Context context) {
        super(context);
    }

    public XcRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    public void setRichText(String html) {
        // A null string clears the text.
        if (html == null) {
            setText("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(Html.fromHtml(html));
        }
        // Without this movement method, link spans are drawn but not clickable.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
