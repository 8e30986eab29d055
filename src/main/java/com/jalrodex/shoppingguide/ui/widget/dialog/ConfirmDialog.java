/*
 * Dialog showing a message above two side-by-side buttons, built entirely in code by the nested
 * builder. The builder collects the message, the button texts and listeners through chained
 * setters. create() then assembles a white rounded panel, puts it in a title-less window that is
 * 80 percent of the screen width, and makes the window background transparent so the rounded
 * corners show. Each button passes the dialog and its DialogInterface button constant to its
 * listener. The builder itself never dismisses the dialog; that is left to the listeners.
 */
package com.jalrodex.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框: a message and two buttons (negative left, positive right).
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Each setter stores a value and returns the builder so calls can be chained; nothing is built
     * until create().
     */
    public static class ConfirmDialogBuilder {

        private final Context context;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Text and listener are stored together; the positive button becomes the right-hand
         * button.
         */
        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener l) {
            this.positiveText = text;
            this.positiveListener = l;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener l) {
            this.negativeText = text;
            this.negativeListener = l;
            return this;
        }

        /**
         * Builds a new dialog on every call from the current builder values.
         */
        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            // Must be requested before setContentView; the platform rejects window features after
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // 6 dp corners on the white panel, visible only because the window background is made
            // transparent below.
            background.setCornerRadius(dp(6));
            root.setBackground(background);

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(0xFF333333);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(dp(20), dp(20), dp(20), dp(20));
            root.addView(messageView);

            LinearLayout buttonRow = new LinearLayout(context);
            buttonRow.setPadding(dp(10), 0, dp(10), dp(10));
            // Added first, so the negative button sits on the left.
            addButton(buttonRow, dialog, negativeText, 0xFF666666, negativeListener,
                    DialogInterface.BUTTON_NEGATIVE);
            addButton(buttonRow, dialog, positiveText, 0xFFE8380D, positiveListener,
                    DialogInterface.BUTTON_POSITIVE);
            root.addView(buttonRow);

            // On a screen 1080 pixels wide the dialog is 864 pixels wide, with its height wrapping
            // the content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            dialog.setContentView(root, new ViewGroup.LayoutParams(
                    width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Removes the default window frame so only the rounded panel is seen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }

        private void addButton(LinearLayout row, final Dialog dialog, String text, int color,
                               final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setTextColor(color);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the listener the dialog and the button constant, matching
                    // DialogInterface.OnClickListener.
                    listener.onClick(dialog, which);
                }
            });
            // Weight 1 with width 0 gives both buttons equal halves of the row.
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        /**
         * Converts density-independent pixels to whole pixels for this context's screen.
         */
        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
