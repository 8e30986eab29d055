/*
 * Persists a single keyword string in its own private preferences file, returning an empty string
 * until one is saved.
 */
package com.jalrodex.shoppingguide.storage.prefs;

import android.content.Context;

/**
 * 上次从剪贴板取得的关键字
 */
public class KeywordStore {
    private static final String PREFS = "search_keyword";
    private static final String KEY = "keyword";

    public static String getSavedKeyword(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void saveKeyword(Context context, String keyword) {
        // Passing null removes the entry, so the next read falls back to the empty default.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, keyword).apply();
    }
}
