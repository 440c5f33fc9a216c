/*
 * Wraps an EventStore and exposes typed reads and writes over it. Config values come back from
 * queryConfig as text and are turned into long, boolean or string values, with defaults. Events
 * are inserted, read back as one JSON array text, and deleted by their syn key. Every method
 * checks that the store is non-null before using it.
 */
package storage2;

import app.analytics.EventStore;

import android.content.Context;

import com.zalmevio.analytics.data.room.ZalmeVioAnalyticsDB;

import app.dao.EventDao;

import org.json.JSONObject;

import reporting.ErrorReporter;

public final class StorageHelper {

    public static StorageHelper instance;

    public EventStore store;

    public StorageHelper(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The store is given the application context rather than the context passed in.
        store = new EventStore(applicationContext);
    }

    // Returns -4 when there is no store or the insert fails or yields no result
    public final int getInt(JSONObject event, String eventSyn) {
        int result = -4;
        try {
            EventStore store = this.store;
            Integer inserted;
            if (store == null) {
                inserted = null;
            } else {
                inserted = store.insertEvent(event, eventSyn);
            }
            // Unboxing a null result throws and keeps -4
            result = inserted;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns the parsed config value, or the default when it is missing, empty, the text "null"
     * or not a number; for example "1500" gives 1500 and "abc" gives the default.
     */
    public final long getLong(String key, long defaultValue) {
        EventStore store = this.store;
        String res;
        if (store == null) {
            res = null;
        } else {
            res = store.queryConfig(key);
        }
        try {
            if (res != null && res.length() > 0 && !res.equals("null")) {
                return Long.parseLong(res);
            }
        } catch (NumberFormatException e) {
        }
        return defaultValue;
    }

    // Builds a JSON array text from the stored events; null when there is no store
    public final String queryData(int limit) {
        EventStore store = this.store;
        String[] jsonArray = null;
        String retVal = null;
        if (store != null) {
            // The closing bracket is appended in finally, so a failure partway still yields a
            // closed array of what was appended so far; for example rows x and y give "[x,y]"
            // after stripChecksum.
            StringBuilder jsonData = new StringBuilder("[");
            try {
                ZalmeVioAnalyticsDB database = (ZalmeVioAnalyticsDB) store.target;
                if (database != null) {
                    EventDao eventDao = database.eventDao();
                    if (eventDao != null) {
                        jsonArray = eventDao.queryEvents(limit);
                    }
                }
                if (jsonArray != null) {
                    int length = jsonArray.length;
                    for (int index = 0; index < length; index++) {
                        jsonData.append(store.stripChecksum(jsonArray[index]));
                        // Puts a comma after each element but the last, so one row has no trailing
                        // comma and no rows gives "[]".
                        jsonData.append(index != length - 1 ? "," : "");
                    }
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().report(2010, "queryData:" + e.getMessage(), null, 0);
            } finally {
                jsonData.append("]");
            }
            retVal = jsonData.toString();
        }
        return retVal;
    }

    /**
     * A null key returns at once; any failure in the delete or the count update is reported with
     * code 2013 and then swallowed.
     */
    public final void deleteEvent(String eventSyn) {
        if (eventSyn == null) {
            return;
        }
        EventStore store = this.store;
        if (store != null) {
            try {
                ZalmeVioAnalyticsDB database = (ZalmeVioAnalyticsDB) store.target;
                if (database != null) {
                    EventDao eventDao = database.eventDao();
                    if (eventDao != null) {
                        eventDao.deleteEvent(eventSyn);
                    }
                }
                // The cached count never goes below zero
                int count = store.lowPriority;
                if (count != 0) {
                    count--;
                    store.lowPriority = count;
                }
            } catch (Exception e) {
                ErrorReporter.getInstance().report(2013, e.getMessage(), "throw exception when delete data ", 0);
            }
        }
    }

    // A stored "null" falls back to the default only when the default is true
    public final boolean getBoolean(String key, boolean defaultValue) {
        EventStore store = this.store;
        String res;
        if (store == null) {
            res = null;
        } else {
            res = store.queryConfig(key);
        }
        if (res != null && res.length() > 0) {
            // "true" gives true, while "false" or "yes" gives false even when the default is true;
            // "null" ends up equal to the default either way.
            defaultValue = res.equals("true") || (res.equals("null") && defaultValue);
        }
        return defaultValue;
    }

    public final String getString(String key) {
        EventStore store = this.store;
        String res;
        if (store == null) {
            res = null;
        } else {
            res = store.queryConfig(key);
        }
        // Never returns null: a missing, empty or "null" value becomes the empty string.
        return res == null || res.length() == 0 || res.equals("null") ? "" : res;
    }

    public final String getDtId() {
        return getString("dt_id");
    }

    public final long getLatestNetTime() {
        return getLong("latest_net_time", 0L);
    }

    public final void setUploadEnabled(boolean enabled) {
        EventStore store = this.store;
        if (store != null) {
            // Stores the flag as the text "true" or "false", which getBoolean reads back as the
            // same value.
            store.insertConfig("enable_upload", String.valueOf(enabled));
        }
    }
}
