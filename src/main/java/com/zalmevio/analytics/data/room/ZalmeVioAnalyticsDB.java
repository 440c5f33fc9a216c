/*
 * Opens the named SQLite file at schema version 3 with two tables, events and config. It hands out
 * one EventDao and one ConfigDao, and both are built around this helper.
 */
package com.zalmevio.analytics.data.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.dao.ConfigDao;
import app.dao.EventDao;

/**
 * The analytics SDK's local database: stored events waiting for upload, and the SDK's config
 * values (name to value).
 */
public final class ZalmeVioAnalyticsDB extends SQLiteOpenHelper {

    /** The one shared database, built by EventStore. */
    public static volatile ZalmeVioAnalyticsDB instance;

    private final EventDao eventDao = new EventDao(this);
    private final ConfigDao configDao = new ConfigDao(this);

    public ZalmeVioAnalyticsDB(Context context, String name) {
        super(context.getApplicationContext(), name, null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An events row needs data and created_at, while event_syn may be null; config names are
        // UNIQUE, so a second row with the same name violates the constraint.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_syn TEXT, data TEXT NOT NULL, created_at INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE config (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops both tables and recreates them empty, so stored events and config
        // values do not survive a schema version change.
        db.execSQL("DROP TABLE IF EXISTS events");
        db.execSQL("DROP TABLE IF EXISTS config");
        onCreate(db);
    }

    public EventDao eventDao() {
        return eventDao;
    }

    public ConfigDao configDao() {
        return configDao;
    }
}
