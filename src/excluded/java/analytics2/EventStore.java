/*
 * Stores analytics events and string settings through an EventDatabase, using the events content
 * URI from the shared ProviderUris holder. The constructor must run first: it fills
 * ProviderUris.instance if it is empty and opens the database on the application context.
 * saveEvent wraps saveEventTransaction and turns any exception into -3. After a successful insert
 * it returns the result of a follow-up delete on the events URI. Settings are kept as strings, so
 * flags read back by comparing against "true" and "null".
 */
package analytics2;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import collections.Callback;
import collections.Intrinsics;

import storage.EventWriter;

import logging.Logger;

import org.json.JSONObject;

import database.EventDatabase;

public final class EventStore {

    public static EventStore instance;

    /**
     * 存储实现类或者数据库对象
     */
    public EventDatabase database;

    /**
     * URI
     */
    public final ProviderUris uris;

    /**
     * ProviderUris.instance is built only when it is still null, so the first packageName used
     * wins and later stores share that URI set even if given another package.
     */
    public EventStore(Context context, String packageName, Callback callback) {
        if (ProviderUris.instance == null) {
            ProviderUris.instance = new ProviderUris(packageName, null);
        }
        this.uris = ProviderUris.instance;
        Context applicationContext = context.getApplicationContext();
        // Throws if the application context is null, so a database is never opened on a missing
        // context.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        database = new EventDatabase(applicationContext);
    }

    /**
     * 读取布尔开关；defaultsMask 的第 2 位置位时默认值为 true
     */
    public static boolean getStoredBoolean(EventStore eventStore, String key, boolean defaultValue, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            defaultValue = true;
        }
        EventDatabase eventDatabase = eventStore.database;
        String storedValue = eventDatabase == null ? null : eventDatabase.getValue(key);
        // An empty or missing value falls through to the default. Otherwise only "true" yields
        // true, and "null" yields the default. With mask 2, "null" gives true, while "false" or
        // any other text gives false.
        if (storedValue != null && storedValue.length() > 0) {
            return Intrinsics.areEqual(storedValue, "true") || (Intrinsics.areEqual(storedValue, "null") && defaultValue);
        }
        return defaultValue;
    }

    /**
     * 保存事件数据
     */
    public final int saveEvent(JSONObject event) {
        Integer result;
        if (database == null) {
            result = null;
        } else {
            try {
                result = saveEventTransaction(event);
            } catch (Exception e) {
                Logger.logException(e);
                result = -3;
            }
        }
        // When database is null, result is still null here, so this check throws instead of
        // returning a status code.
        Intrinsics.checkNotNull(result);
        int status = result;
        // Status 0 means the insert succeeded. The method then returns the delete call's result
        // instead of 0, so callers see that value on success.
        if (status == 0) {
            EventDatabase eventDatabase = database;
            Intrinsics.checkNotNull(eventDatabase);
            ProviderUris providerUris = uris;
            status = EventDatabase.delete(eventDatabase, providerUris == null ? null : providerUris.eventsUri, null, null, null, null, 30);
        }
        return status;
    }

    /**
     * 事件数据保存事务
     */
    private int saveEventTransaction(JSONObject event) {
        // The database is not checked for null here because saveEvent only calls this after its
        // own null check.
        EventDatabase eventDatabase = database;
        ProviderUris providerUris = uris;
        Uri uri = providerUris == null ? null : providerUris.eventsUri;
        int trimResult = 0;
        // When storage is full, up to 100 oldest ids are fetched. Only the first of them is
        // deleted by id, then a delete on the events URI must report more than 0 rows. If no ids
        // are found, or that delete reports 0 rows, the method returns -2 without inserting.
        if (eventDatabase.isStorageFull()) {
            Logger.log(4, (String) eventDatabase.tag,
                    "There is not enough space left on the device to store events, so will delete 100 oldest events");
            String[] oldestIds = eventDatabase.getOldestIds(uri, 100);
            if (oldestIds != null) {
                eventDatabase.deleteEvent(oldestIds[0]);
                if (EventDatabase.delete(eventDatabase, uri, null, null, null, null, 30) > 0) {
                    trimResult = 0;
                } else {
                    trimResult = -2;
                }
            } else {
                trimResult = -2;
            }
        }
        if (trimResult != 0) {
            return -2;
        }
        ContentValues contentValues = new ContentValues();
        // Stores the event text, a tab, then the hash code of that same text. For example, "{}" is
        // stored as "{}\t3938", since 123*31+125 = 3938.
        contentValues.put("data", event + "\t" + String.valueOf(event).hashCode());
        contentValues.put("created_at", System.currentTimeMillis());
        EventWriter eventWriter = (EventWriter) eventDatabase.eventWriter;
        Long rowId = eventWriter == null ? null : eventWriter.insert(contentValues);
        // A missing writer leaves rowId null and this throws; saveEvent catches that and returns
        // -3.
        Intrinsics.checkNotNull(rowId);
        return rowId >= 0L ? 0 : -3;
    }

    /**
     * 保存上传开关
     */
    public final void setUploadEnabled(boolean enabled) {
        // Does nothing when there is no database. Otherwise it writes "true" or "false" under
        // "enable_upload".
        EventDatabase eventDatabase = database;
        if (eventDatabase == null) {
            return;
        }
        eventDatabase.putValue("enable_upload", String.valueOf(enabled));
    }

    /**
     * 读取存储的值，空值或 "null" 时返回空字符串
     */
    public final String getStoredValue(String key) {
        EventDatabase eventDatabase = database;
        String value = eventDatabase == null ? null : eventDatabase.getValue(key);
        // The middle test is true only for an empty string, so null, "" and the literal "null" all
        // come back as "".
        return (value == null || (value.length() > 0 ? 0 : 1) != 0 || Intrinsics.areEqual(value, "null")) ? "" : value;
    }

    /**
     * 读取服务器时间偏移，未设置时为 "0"
     */
    public final String getTimeServerOffset() {
        String storedValue = getStoredValue("time_server_local_offset");
        // getStoredValue never returns null, so this only maps "" (also covering a stored "null")
        // to "0".
        return TextUtils.isEmpty(storedValue) ? "0" : storedValue;
    }


}
