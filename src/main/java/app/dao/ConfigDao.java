/*
 * Reads and writes rows of the SQLite config table, keyed by name, through the given helper. Each
 * call opens the database anew.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.records.ConfigRecord;

/** The SDK's config values by name. */
public final class ConfigDao {
    private final SQLiteOpenHelper db;

    public ConfigDao(SQLiteOpenHelper db) {
        this.db = db;
    }

    public String query(String name) {
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT value FROM config WHERE name = ?", new String[]{name})) {
            // Only the first matching row is read; no match gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public int countByName(String name) {
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM config WHERE name = ?", new String[]{name})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Changes only existing rows; for a name with no row nothing is written, and insert adds the
     * row instead.
     */
    public void update(String name, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        db.getWritableDatabase().update("config", values, "name = ?", new String[]{name});
    }

    /**
     * Adds a row as given, without checking for an existing row of the same name.
     */
    public void insert(ConfigRecord record) {
        ContentValues values = new ContentValues();
        values.put("name", record.name);
        values.put("value", record.value);
        db.getWritableDatabase().insert("config", null, values);
    }
}
