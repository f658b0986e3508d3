/*
 * Stores the objects of each dao subclass as Gson JSON in one shared SQLite table, and tells the
 * subclasses apart by their simple class name in the dao column. Every method gets the database
 * from a static helper tied to the current Application instance. Rows are read back in id order,
 * removed by an exact JSON match, or pruned by the time they were saved.
 */
package com.waqu.android.framework.store.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.waqu.android.framework.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 SQLite 存储对象的 dao 基类：一张表，每行记下 dao 名、对象的 JSON 和存入时间。
 */
public abstract class BaseDao {

    /** cleanUp() 删除存入超过此时长的行 */
    public static final long MAX_AGE = 7 * 24 * 60 * 60 * 1000L;

    private static final String TABLE = "store";

    private static DbHelper sHelper;

    private final Gson mGson = new Gson();

    /**
     * Builds a new helper when Application.getInstance() is a different object from the one the
     * helper was built with. Synchronized so that callers on several threads share one helper.
     */
    private static synchronized SQLiteDatabase db() {
        Application app = Application.getInstance();
        if (sHelper == null || sHelper.app != app) {
            sHelper = new DbHelper(app);
        }
        return sHelper.getWritableDatabase();
    }

    private String name() {
        // The simple class name is the row key; for example, rows saved through LpLiveEventDao
        // hold "LpLiveEventDao".
        return getClass().getSimpleName();
    }

    public void save(Object obj) {
        ContentValues values = new ContentValues();
        values.put("dao", name());
        values.put("json", mGson.toJson(obj));
        // Milliseconds at insert time; cleanUp compares against this value.
        values.put("time", System.currentTimeMillis());
        db().insert(TABLE, null, values);
    }

    public <T> List<T> getAll(Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        // Ordering by the autoincrement id returns the objects in the order they were saved.
        Cursor c = db().query(TABLE, new String[]{"json"}, "dao = ?", new String[]{name()}, null, null, "id");
        try {
            while (c.moveToNext()) {
                list.add(mGson.fromJson(c.getString(0), clazz));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * 删除与该对象内容相同的行
     */
    public void delete(Object obj) {
        // The given object is serialized again and compared as text, so this removes every row of
        // this dao with the same content, duplicates included. An object whose fields changed
        // after saving matches no row.
        db().delete(TABLE, "dao = ? AND json = ?", new String[]{name(), mGson.toJson(obj)});
    }

    /**
     * 删除过期的行
     */
    public void cleanUp() {
        // The cutoff is now minus 7 days (604,800,000 ms); for example, a row saved 8 days ago has
        // a time below the cutoff and is removed.
        db().delete(TABLE, "dao = ? AND time < ?",
                new String[]{name(), String.valueOf(System.currentTimeMillis() - MAX_AGE)});
    }

    public void cleanUpAll() {
        db().delete(TABLE, "dao = ?", new String[]{name()});
    }

    private static class DbHelper extends SQLiteOpenHelper {
        final Application app;

        DbHelper(Application app) {
            // The database file "app_store.db" is at version 1; raising that number runs
            // onUpgrade.
            super(app, "app_store.db", null, 1);
            this.app = app;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, dao TEXT, json TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops the table and creates it again, which discards every stored row of
            // every dao.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
