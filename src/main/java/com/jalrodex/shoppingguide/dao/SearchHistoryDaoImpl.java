/*
 * Stores search words in search_history keyed by name, reads them newest first, and deletes them
 * all. Each call gets the writable database from the shared helper.
 */
package com.jalrodex.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrodex.shoppingguide.GuideApplication;
import com.jalrodex.shoppingguide.dao.contract.SearchHistoryDao;
import com.jalrodex.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史存入 SQLite 表 search_history
 */
public class SearchHistoryDaoImpl implements SearchHistoryDao {

    private SQLiteDatabase db() {
        return DbHelper.get(GuideApplication.getContext()).getWritableDatabase();
    }

    @Override
    public void save(Goods_Search_Hot_New word) {
        ContentValues values = new ContentValues();
        values.put("name", word.getName());
        values.put("act", word.getAct());
        values.put("describe", word.getDescribe());
        // The time is set here rather than taken from the word. Saving an existing name therefore
        // replaces its row and moves it to the front.
        values.put("time", System.currentTimeMillis());
        db().insertWithOnConflict("search_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public List<Goods_Search_Hot_New> list() {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        // 同一毫秒存入的按插入顺序（rowid）区分先后
        Cursor cursor = db().rawQuery("SELECT name, act, describe FROM search_history ORDER BY time DESC, rowid DESC", null);
        try {
            while (cursor.moveToNext()) {
                // Columns are read by position in the SELECT order of name, act and describe; time
                // is not loaded.
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setName(cursor.getString(0));
                word.setAct(cursor.getInt(1));
                word.setDescribe(cursor.getString(2));
                words.add(word);
            }
        } finally {
            // Closing in finally releases the cursor even if a read throws.
            cursor.close();
        }
        return words;
    }

    @Override
    public void clear() {
        // A null where clause deletes every row.
        db().delete("search_history", null, null);
    }
}
