/*
 * One class with three roles, chosen by constructor and sharing three untyped fields. Built with a
 * processor array, it trims stack traces: while a trace is longer than the limit, it runs the
 * processors and then a final StackTraceFilter. Built with a Context, it wraps a single shared
 * database and stores events and config values. In that role lowPriority caches the event count,
 * -1 until first counted, and checkCapacity trims events once 5000 are stored. insertEvent appends
 * a hash checksum that stripChecksum verifies when reading. The remaining constructors only store
 * their arguments.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zalmevio.analytics.data.room.ZalmeVioAnalyticsDB;

import java.util.regex.Pattern;

import org.json.JSONObject;

import app.dao.ConfigDao;
import app.dao.EventDao;
import common.Logger;
import app.records.ConfigRecord;
import app.records.EventRecord;
import reporting.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import app.stacktrace.StackTraceFilter;
import app.stacktrace.StackTraceProcessor;

public class EventStore implements StackTraceProcessor {

    /**
     * Holds the processor array, the log tag or a plain string, depending on the constructor.
     */
    public Object info;
    /**
     * Holds the StackTraceFilter, the database, a Throwable or a View, depending on the
     * constructor.
     */
    public Object target;
    /**
     * Either the trace length limit or the cached event count.
     */
    public int lowPriority;

    /**
     * A trace at or below lowPriority frames is left as is, and the final filter is built with the
     * same limit.
     */
    public EventStore(int lowPriority, StackTraceProcessor[] processors) {
        this.lowPriority = lowPriority;
        this.info = processors;
        this.target = new StackTraceFilter(lowPriority, 0);
    }

    public EventStore(int lowPriority, String info, Throwable target) {
        this.lowPriority = lowPriority;
        this.info = info;
        this.target = target;
    }

    @Override
    public StackTraceElement[] process(StackTraceElement[] trace) {
        // For example, with a limit of 10 an 8-frame trace is returned untouched.
        if (trace.length <= this.lowPriority) {
            return trace;
        }
        StackTraceProcessor[] processors = (StackTraceProcessor[]) this.info;
        StackTraceElement[] result = trace;
        for (StackTraceProcessor processor : processors) {
            // Stops once a processor's output is at or below the limit.
            if (result.length <= this.lowPriority) {
                break;
            }
            result = processor.process(trace);
        }
        if (result.length <= this.lowPriority) {
            return result;
        }
        // The filter runs only when the processors still left more frames than the limit.
        StackTraceFilter stackTraceFilter = (StackTraceFilter) this.target;
        return stackTraceFilter.process(result);
    }

    /**
     * The shared database is created under a lock on its class so that concurrent constructors
     * build only one. If creation throws, the instance stays null and the next constructor tries
     * again. Every operation below checks for null, so nothing fails while it is missing.
     * lowPriority -1 marks the event count as not yet loaded.
     */
    public EventStore(Context context) {
        this.info = "EventDataOperation";
        ZalmeVioAnalyticsDB database = ZalmeVioAnalyticsDB.instance;
        if (database == null) {
            synchronized (ZalmeVioAnalyticsDB.class) {
                database = ZalmeVioAnalyticsDB.instance;
                if (database == null) {
                    ZalmeVioAnalyticsDB created = null;
                    try {
                        created = new ZalmeVioAnalyticsDB(context, "zalmevio_analytics_db");
                    } catch (Exception unused) {
                        // without a database every operation becomes a no-op
                    }
                    ZalmeVioAnalyticsDB.instance = created;
                    database = created;
                }
            }
        }
        this.target = database;
        this.lowPriority = -1;
    }

    /**
     * Stored strings have the form value, tab, decimal String.hashCode of value; "abc" is stored
     * as "abc\t96354" and comes back as "abc". Null or empty input gives "", and input with no tab
     * is returned unchanged. A missing or wrong checksum, or an empty value, gives "", for example
     * "abc\t1". A failure while splitting returns the input as is.
     */
    public String stripChecksum(String stored) {
        String checksum;
        String value;
        try {
            if (TextUtils.isEmpty(stored)) {
                return "";
            }
            int separatorIndex = stored.indexOf("\t");
            if (separatorIndex <= -1) {
                return stored;
            }
            String tail = stored.substring(separatorIndex);
            Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
            Intrinsics.checkNotNullParameter("\t", "pattern");
            Pattern pattern = Pattern.compile("\t");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            Intrinsics.checkNotNullParameter(pattern, "nativePattern");
            Intrinsics.checkNotNullParameter(tail, "input");
            Intrinsics.checkNotNullParameter("", "replacement");
            // The tail starts with the first tab, and replaceFirst drops only that tab, so the
            // checksum is everything after it, including any later tabs.
            checksum = pattern.matcher(tail).replaceFirst("");
            Intrinsics.checkNotNullExpressionValue(checksum, "nativePattern.matcher(in\u2026replaceFirst(replacement)");
            value = stored.substring(0, separatorIndex);
            Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        } catch (Exception unused) {
            return stored;
        }
        try {
            if (TextUtils.isEmpty(value) || TextUtils.isEmpty(checksum) || !Intrinsics.areEqual(checksum, String.valueOf(value.hashCode()))) {
                return "";
            }
        } catch (Exception unused) {
            // a failed check keeps the value
        }
        return value;
    }

    /**
     * Loads the event count on first use. At 5000 or more it deletes 2500, which lowers the cached
     * count, so 5000 becomes 2500. Returns false only when something here throws, and the error is
     * then reported.
     */
    public boolean checkCapacity() {
        try {
            if (this.lowPriority < 0) {
                this.lowPriority = countEvents();
            }
            if (this.lowPriority >= 5000) {
                Logger.log(4, (String) this.info, "There is not enough space left on the device to store events, so will delete 2500 oldest events");
                // deleteEvents also lowers the stored count
                deleteEvents(2500);
            }
            return true;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(2004, e.getMessage(), "data counts over 500 ", 0);
        }
        return false;
    }


    /**
     * Returns 0 on success, -1 when the DAO returns row id -1, -2 when checkCapacity fails and -3
     * when an exception is caught. A missing database or DAO leaves the row id null, which also
     * returns 0 and raises the cached count.
     */
    public int insertEvent(JSONObject event, String eventSyn) {
        if (!checkCapacity()) {
            return -2;
        }
        try {
            ZalmeVioAnalyticsDB database = (ZalmeVioAnalyticsDB) this.target;
            EventDao eventDao;
            Long rowId;
            if (database != null && (eventDao = database.eventDao()) != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // Both sides use the JSON text, so the appended hash matches the value part that
                // stripChecksum checks.
                String data = event + "\t" + String.valueOf(event).hashCode();
                rowId = eventDao.insert(new EventRecord(0L, eventSyn, data, currentTimeMillis));
            } else {
                rowId = null;
            }
            if (rowId == null || rowId.longValue() != -1L) {
                this.lowPriority++;
                return 0;
            }
            return -1;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(2005, e.getMessage(), "throw exception when insert data ", 0);
            return -3;
        }
    }


    /**
     * The cached count drops by count unless it is 0. If it is still -1, it goes negative, and the
     * next checkCapacity recounts from the database.
     */
    public void deleteEvents(int count) {
        try {
            ZalmeVioAnalyticsDB database = (ZalmeVioAnalyticsDB) this.target;
            if (database != null) {
                EventDao eventDao = database.eventDao();
                if(eventDao != null)
                    eventDao.delete(count);
            }
            if (this.lowPriority != 0) {
                this.lowPriority -= count;
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(2013, e.getMessage(), "throw exception when delete data ", 0);
        }
    }

    /**
     * Returns null when the database or DAO is missing or the query throws; the error report
     * includes the name.
     */
    public String queryConfig(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        String value = null;
        try {
            ZalmeVioAnalyticsDB database = (ZalmeVioAnalyticsDB) this.target;
            if (database != null) {
                ConfigDao configDao = database.configDao();
                if(configDao != null)
                    value = configDao.query(name);
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("queryConfig: ");
            sb.append(name);
            sb.append(' ');
            sb.append(e.getMessage());
            ErrorReporter.getInstance().report(2010, sb.toString(), null, 0);
        }
        return value;
    }

    /**
     * Updates the row when the name already exists and inserts it otherwise; a null value writes
     * nothing.
     */
    public void insertConfig(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (value != null) {
            try {
                ZalmeVioAnalyticsDB database = (ZalmeVioAnalyticsDB) this.target;
                if (database != null) {
                    ConfigDao configDao = database.configDao();
                    if (configDao != null) {
                        if (configDao.countByName(name) > 0) {
                            configDao.update(name, value);
                        } else {
                            configDao.insert(new ConfigRecord(0L, name, value));
                        }
                    }
                }
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append("insertConfig：");
                sb.append(name);
                sb.append(' ');
                sb.append(e.getMessage());
                ErrorReporter.getInstance().report(2003, sb.toString(), "insert data failed ", 0);
            }
        }
    }

    /**
     * Returns 0 when the database or DAO is missing or counting throws.
     */
    public int countEvents() {
        int count = 0;
        try {
            ZalmeVioAnalyticsDB database = (ZalmeVioAnalyticsDB) this.target;
            if (database != null) {
                EventDao eventDao = database.eventDao();
                if(eventDao != null)
                    count = eventDao.count();
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(2010, e.getMessage(), null, 0);
        }
        return count;
    }

    /**
     * Only stores its arguments.
     */
    public EventStore(View target, int lowPriority, String info) {
        this.target = target;
        this.lowPriority = lowPriority;
        this.info = info;
    }
}
