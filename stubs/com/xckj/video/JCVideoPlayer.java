/* Stand-in for the JCVideoPlayer library (not served by any registry): no playback, just keeps the url and shows the title on a dark background. Only the members this app calls. */
package com.xckj.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JCVideoPlayer extends FrameLayout {

    private TextView titleView;
    private String url;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.DKGRAY);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("Video");
        addView(titleView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Sets up the player: keeps the url and shows the title (or "Video" when empty). */
    public boolean setUp(String url, String thumbUrl, String title) {
        this.url = url;
        titleView.setText(title == null || title.length() == 0 ? "Video" : title);
        return true;
    }

    public String getUrl() {
        return url;
    }
}
