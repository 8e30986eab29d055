/*
 * Contract for the user home screen. It gives callers the views for version text, update
 * reminders, notification labels and update entries, each in an Old and a Pro set. It also exposes
 * the download status views, the share entry, the cache-size label, the top logo and the host
 * activity.
 */
package com.jalrodex.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 用户主页的视图
 */
public interface PersonalView {
    Activity getActivity();

    TextView getVersionRemindOldView();

    TextView getVersionOldView();

    TextView getNotificationOldView();

    LinearLayout getVersionNameProView();

    TextView getVersionRemindProView();

    TextView getVersionProView();

    TextView getNotificationProView();

    TextView getAppUpdateDownloadStatusView();

    LinearLayout getDownloadStatusView();

    LinearLayout getUpdateOldView();

    LinearLayout getUpdateProView();

    LinearLayout getShareView();

    TextView getCacheSizeView();

    ImageView getTopLogoView();
}
