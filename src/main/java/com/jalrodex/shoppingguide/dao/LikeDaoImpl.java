/*
 * Saves one like state per rid into xbtj_like, reaching the database through the app-wide Context.
 */
package com.jalrodex.shoppingguide.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.jalrodex.shoppingguide.GuideApplication;
import com.jalrodex.shoppingguide.dao.contract.LikeDao;
import com.jalrodex.shoppingguide.model.db.Xbtj_Like;

/**
 * 点赞状态存入 SQLite
 */
public class LikeDaoImpl implements LikeDao {

    @Override
    public void updateLike(Xbtj_Like like) {
        ContentValues values = new ContentValues();
        values.put("rid", like.getRid());
        values.put("is_like", like.getIs_like());
        // CONFLICT_REPLACE turns a second write for the same rid into an overwrite, so the table
        // keeps only the latest is_like.
        DbHelper.get(GuideApplication.getContext()).getWritableDatabase()
                .insertWithOnConflict("xbtj_like", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
