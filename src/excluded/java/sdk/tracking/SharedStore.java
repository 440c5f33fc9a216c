/*
 * Holds a single untyped data object whose real type is fixed by the constructor that built it: a
 * LinkedBlockingQueue, ArrayList, LinkedHashSet, Resources, String array, layout, drawable holder
 * or ScanResultDao. Each method casts data to the one type it needs, so it only works on an
 * instance built by the matching constructor; any other instance gets a ClassCastException.
 * getInstance builds the queue-backed instance that enqueue feeds. The String-array instance reads
 * as key/value pairs, and the ArrayList instance takes elements one at a time or spread from
 * arrays, collections and iterators.
 */
package sdk.tracking;

import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import bitmap.BitmapDrawableUtils;
import common.Logger;
import database.ScanDatabaseHelper;
import engine.Resource;
import handlers.CleanActionHandler;
import app.image2.Options;
import ads.combo.LogBuilder;
import text.StringUtils;
import transcode.ResourceTranscoder;
import app.tracker.ScanResultDao;
import widgets.DrawableHolder;

/**
 * 多用途的数据持有类，其中包括数据发送流程的任务队列：将任务投入到工作线程的队列中。
 */
public class SharedStore implements ResourceTranscoder {
    /**
     * Typed only as Object. The constructor decides what it holds, and each accessor casts it
     * without checking.
     */
    public Object data;
    /**
     * Created lazily by getInstance with mode 0, so it always wraps a LinkedBlockingQueue.
     */
    public static SharedStore instance;
    /**
     * Created by getContextInstance and backed by a ScanResultDao.
     */
    public static SharedStore contextInstance;

    /**
     * Mode 0 falls through to the default branch of the (int, room) constructor, which gives the
     * queue that enqueue casts to. If construction throws, the error is logged and the call
     * returns the current field, which may still be null.
     */
    public static SharedStore getInstance() {
        // 确保做到多线程安全。
        synchronized (SharedStore.class) {
            try {
                if (instance == null) {
                    instance = new SharedStore(0, null);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return instance;
    }

    /**
     * Builds the instance only on the first call; later calls return it and ignore the context
     * they pass.
     */
    public static SharedStore getContextInstance(Context context) {
        if (contextInstance == null) {
            contextInstance = new SharedStore(context);
        }
        return contextInstance;
    }

    /**
     * Presized ArrayList backing, for use with size, add and addSpread.
     */
    public SharedStore(int capacity) {
        data = new ArrayList(capacity);
    }

    public SharedStore(LinearLayoutCompat layout) {
        data = layout;
    }

    public SharedStore(Resources resources) {
        this.data = resources;
    }

    public SharedStore(DrawableHolder holder) {
        this.data = holder;
    }

    /**
     * The array is read as alternating key and value entries by pairCount, keyAt and valueAt.
     */
    public SharedStore(String[] strArr) {
        this.data = strArr;
    }

    /**
     * Mode 2 gives an ArrayList and mode 10 a LinkedHashSet, the type remove needs. Every other
     * value gives a LinkedBlockingQueue. The room argument is never read.
     */
    public SharedStore(int i, androidx.room.p_2 room) {
        switch (i) {
            case 2:
                this.data = new ArrayList();
                return;
            case 10:
                this.data = new LinkedHashSet();
                return;
            default:
                this.data = new LinkedBlockingQueue<>();
                return;
        }
    }

    /**
     * 对任务进行排队处理。
     *
     * @param runnable 需要等待进一步执行的任务。
     */
    public void enqueue(Runnable runnable) {
        // The queue has no capacity limit, so put does not wait. A failed cast on a non-queue
        // instance is caught too, and the task is then dropped with only a log entry.
        try {
            ((LinkedBlockingQueue<Runnable>) data).put(runnable);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // Needs the Resources-backed instance; options is not used.
        return BitmapDrawableUtils.toDrawable((Resources) data, toTranscode);
    }

    /**
     * Works only on the mode-10 LinkedHashSet; a handler that is not in the set is ignored.
     */
    public synchronized void remove(CleanActionHandler handler) {
        ((Set) data).remove(handler);
    }

    public int pairCount() {
        // With {"a","1","b","2"} this gives 2. An odd trailing entry is not counted, since 5 / 2
        // is 2.
        return ((String[]) data).length / 2;
    }

    public String keyAt(int i) {
        // Pair i starts at index 2i; for {"a","1","b","2"}, keyAt(1) is "b".
        return ((String[]) data)[i * 2];
    }

    public String valueAt(int i) {
        // Reads the entry right after the key, so valueAt(1) on the same array is "2".
        return ((String[]) data)[(i * 2) + 1];
    }

    public SharedStore(Context context) {
        // data has no initializer and is still null at this point, so every call creates a new
        // dao.
        if (((ScanResultDao) data) == null) {
            data = new ScanResultDao(context);
        }
        ScanResultDao dao = (ScanResultDao) data;
        // Locks on the dao so that opening the database is not run twice at the same time.
        synchronized (dao) {
            if ((SQLiteDatabase) dao.database == null) {
                try {
                    // If getWritableDatabase throws, the assignment never happens and dao.database
                    // stays null after the message is logged.
                    dao.database = ((ScanDatabaseHelper) dao.store).getWritableDatabase();
                } catch (SQLException e) {
                    Log.e("TL", StringUtils.newBuilder("open SQLException: ").append(e.getMessage()).toString());
                    SQLiteDatabase database = (SQLiteDatabase) dao.database;
                    if (database != null) {
                        database.close();
                        ((ScanDatabaseHelper) dao.store).close();
                        dao.database = null;
                    }
                }
            }
        }
    }

    public int size() {
        return ((ArrayList) data).size();
    }

    public void add(Object obj) {
        ((ArrayList) data).add(obj);
    }

    /**
     * Appends the contents of an array, Collection, Iterable or Iterator in iteration order. Null
     * and empty arrays change nothing, and any other type throws.
     */
    public void addSpread(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] objArr = (Object[]) obj;
            if (objArr.length > 0) {
                ((ArrayList) this.data).ensureCapacity(((ArrayList) this.data).size() + objArr.length);
                Collections.addAll((ArrayList) this.data, objArr);
                return;
            }
            return;
        }
        // Collection is checked before the wider Iterable branch so it takes the single addAll
        // path.
        if (obj instanceof Collection) {
            ((ArrayList) this.data).addAll((Collection) obj);
        } else if (obj instanceof Iterable) {
            for (Object obj2 : (Iterable) obj) {
                ((ArrayList) this.data).add(obj2);
            }
        } else if (obj instanceof Iterator) {
            Iterator it = (Iterator) obj;
            while (it.hasNext()) {
                ((ArrayList) this.data).add(it.next());
            }
        } else {
            // A primitive array such as int[] is not an Object[] or an Iterable, so it ends up
            // here.
            throw new UnsupportedOperationException(LogBuilder.newBuilder("Don't know how to spread ").append(obj.getClass()).toString());
        }
    }
}
