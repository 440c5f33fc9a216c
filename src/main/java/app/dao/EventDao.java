/*
 * Keeps queued events in the SQLite events table. queryEvents and delete both order by _id, so
 * after reading the oldest n events, delete(n) removes those same rows.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.records.EventRecord;

/** The stored events, oldest first. */
public final class EventDao {
    private final SQLiteOpenHelper db;

    public EventDao(SQLiteOpenHelper db) {
        this.db = db;
    }

    /**
     * Returns the new row id, or -1 when SQLite fails to insert.
     */
    public Long insert(EventRecord record) {
        ContentValues values = new ContentValues();
        values.put("event_syn", record.eventSyn);
        values.put("data", record.data);
        values.put("created_at", record.createdAt);
        return db.getWritableDatabase().insert("events", null, values);
    }

    /** Deletes the oldest count events. */
    public void delete(int count) {
        // The count is bound into LIMIT; with fewer rows, all of them are deleted.
        db.getWritableDatabase().execSQL(
                "DELETE FROM events WHERE _id IN (SELECT _id FROM events ORDER BY _id LIMIT ?)",
                new Object[]{count});
    }

    /**
     * Removes every row with that event_syn, however many match.
     */
    public void deleteEvent(String eventSyn) {
        db.getWritableDatabase().delete("events", "event_syn = ?", new String[]{eventSyn});
    }

    public int count() {
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM events", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** The data of the oldest limit events. */
    public String[] queryEvents(int limit) {
        // The limit is bound as a string parameter, as rawQuery accepts only string arguments.
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT data FROM events ORDER BY _id LIMIT ?", new String[]{String.valueOf(limit)})) {
            // Sized from the cursor's row count, so the array is never longer than the rows read.
            String[] result = new String[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                result[i++] = cursor.getString(0);
            }
            return result;
        }
    }
}
