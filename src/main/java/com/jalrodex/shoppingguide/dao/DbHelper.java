/*
 * Opens a version 1 SQLite database with two tables: like state keyed by rid, and search history
 * keyed by name. Both DAOs reach it through get with the application context.
 */
package com.jalrodex.shoppingguide.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：推荐点赞与搜索历史
 */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;
    private final Context context;

    private DbHelper(Context context) {
        super(context, "shopping_guide.db", null, 1);
        this.context = context;
    }

    /**
     * 每个 Application 一个实例
     */
    public static synchronized DbHelper get(Context context) {
        // A new helper is created when none exists or when the stored one was built for a
        // different application context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE xbtj_like (rid INTEGER PRIMARY KEY, is_like INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE search_history (name TEXT PRIMARY KEY, act INTEGER, describe TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
