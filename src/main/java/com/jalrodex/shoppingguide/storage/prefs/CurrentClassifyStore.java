/*
 * Persists one classify id string in a private shared-preferences file; readers get "-1" when
 * nothing has been saved.
 */
package com.jalrodex.shoppingguide.storage.prefs;

import android.content.Context;

/**
 * 当前（推送）分类 id
 */
public class CurrentClassifyStore {
    private static final String PREFS = "current_classify";
    private static final String KEY = "classify_id";

    public static String getClassifyId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "-1");
    }

    public static void saveClassifyId(Context context, String classifyId) {
        // apply() writes to disk in the background, but a read made right after already returns
        // the new value from memory.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, classifyId).apply();
    }
}
