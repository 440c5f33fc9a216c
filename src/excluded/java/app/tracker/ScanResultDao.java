/*
 * One class fills four untyped slots in different ways depending on its constructor. The slots can
 * hold a SQLite access object for table_appinfo, a dependency graph with depth-first ordering,
 * sets of view references, a chain of throwable snapshots, or four trackers built on the
 * application context. Each method casts the slots to the types it needs, so it works only on an
 * object built by the matching constructor. getInstance keeps one shared object built by the
 * tracker constructor.
 */
package app.tracker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import scan.AppScanInfo;
import scandb.ScanDatabaseHelper;
import s.h_2;

public class ScanResultDao {
    private static String TAG = "TL";
    /**
     * Set by getInstance on its first call and returned by every later call.
     */
    public static ScanResultDao instance;
    public Object db;
    public Object scanDatabaseHelper;
    public Object columns;
    public Object statColumns;

    public ScanResultDao(Context context) {
        this.db = null;
        // Column names for table_appinfo rows, with the statistics table's columns on the next
        // line.
        this.columns = new String[]{"_id", "md5", "package_name", "apk_path", "cert_sha1", "apk_size", "risk_score", "risk_category", "virus_name", "upload", "deep_scan", "version_code", "version_name", "deep_scan_finished", "source", "vect"};
        this.statColumns = new String[]{"_id", "stat_field", "stat_value"};
        SQLiteOpenHelper helper = (ScanDatabaseHelper) this.scanDatabaseHelper;
        if (helper == null) {
            this.scanDatabaseHelper = new ScanDatabaseHelper(context);
        } else {
            helper.close();
            this.scanDatabaseHelper = new ScanDatabaseHelper(context);
        }
    }

    /**
     * The method is synchronized, so racing first calls still create a single instance. Later
     * calls ignore their arguments.
     */
    public static synchronized ScanResultDao getInstance(Context context, a2.a_2 taskExecutor) {
        if (instance == null) {
            instance = new ScanResultDao(context, taskExecutor);
        }
        return instance;
    }

    /**
     * endTransaction commits only if setTransactionSuccessful was reached, otherwise it rolls
     * back. Exceptions from it are swallowed.
     */
    public synchronized void closeTransaction(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.endTransaction();
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    public void addKey(Object node) {
        // A node is added, with a null edge list, only when the lookup returns a negative value,
        // so an existing node keeps its edges.
        boolean contains = ((androidx.collection.d_2) this.scanDatabaseHelper).f(node) >= 0;
        if (!contains) {
            ((androidx.collection.d_2) this.scanDatabaseHelper).put(node, null);
        }
    }

    // Adds the node after everything it depends on; a node met again while still being visited means a cycle.
    public void visitNode(Object node, ArrayList result, HashSet visited) {
        // A finished node is skipped, so a dependency shared by several nodes appears once in the
        // result.
        if (result.contains(node)) {
            return;
        }
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        // A missing entry or a null edge list is treated as a node with no dependencies.
        ArrayList edges = (ArrayList) ((androidx.collection.d_2) this.scanDatabaseHelper).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visitNode(edges.get(i), result, visited);
            }
        }
        // Removing the node from the path after its edges are done keeps shared branches from
        // being taken as cycles. Example: with A→B, A→C and B→C, visiting A yields [C, B, A].
        visited.remove(node);
        result.add(node);
    }

    /**
     * All rows are updated in one transaction. Any exception is logged and skips
     * setTransactionSuccessful, so the whole batch rolls back.
     */
    public void batchUpdateCloudScanResult(List<AppScanInfo> list) {
        SQLiteStatement statement = null;
        try {
            // The writable database is opened on first use and then reused by the later update
            // methods.
            if (this.db == null) {
                this.db = ((ScanDatabaseHelper) this.scanDatabaseHelper).getWritableDatabase();
            }
            ((SQLiteDatabase) this.db).beginTransaction();
            // The statement is compiled once and rebound for each row, with parameters 1–5
            // matching the five placeholders.
            statement = ((SQLiteDatabase) this.db).compileStatement("UPDATE table_appinfo SET risk_score = ?, virus_name = ?, upload = ?, deep_scan = ? WHERE md5 = ?;");
            for (AppScanInfo scanInfo : list) {
                if (!j0.e_2.x(scanInfo.md5)) {
                    statement.bindLong(1, scanInfo.riskScore);
                    String virusName = scanInfo.virusName;
                    // Android's bindString rejects null, so a missing virus name is stored as an
                    // empty string.
                    if (virusName == null) {
                        virusName = "";
                    }
                    statement.bindString(2, virusName);
                    statement.bindLong(3, scanInfo.upload);
                    statement.bindLong(4, scanInfo.deepScan);
                    statement.bindString(5, scanInfo.md5);
                }
                statement.execute();
                // Bindings are cleared so that values from one row do not carry over to the next.
                statement.clearBindings();
            }
            ((SQLiteDatabase) this.db).setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "batchUpdateCloudScanResult Exception: " + e.getMessage());
        } finally {
            if (statement != null) {
                statement.close();
            }
            // This runs on both success and failure, which ends the transaction opened above.
            closeTransaction((SQLiteDatabase) this.db);
        }
    }

    public ArrayList loadList() {
        // A null result becomes a new empty list, so callers never get null.
        ArrayList list = (ArrayList) ((j0.c_2) this.db).b();
        return list == null ? new ArrayList() : list;
    }

    public void refreshList(ArrayList arrayList) {
        // The list is emptied before it is handed to a(), so earlier entries are not kept.
        arrayList.clear();
        ((j0.c_2) this.db).a(arrayList);
    }

    /**
     * This uses the same transaction and statement pattern as batchUpdateCloudScanResult, but
     * writes only the upload column, keyed by md5.
     */
    public void updateUploadStatus(List<AppScanInfo> list) {
        SQLiteStatement statement = null;
        try {
            if (this.db == null) {
                this.db = ((ScanDatabaseHelper) this.scanDatabaseHelper).getWritableDatabase();
            }
            ((SQLiteDatabase) this.db).beginTransaction();
            statement = ((SQLiteDatabase) this.db).compileStatement("UPDATE table_appinfo SET upload = ? WHERE md5 = ?;");
            for (AppScanInfo scanInfo : list) {
                if (!j0.e_2.x(scanInfo.md5)) {
                    statement.bindLong(1, scanInfo.upload);
                    statement.bindString(2, scanInfo.md5);
                }
                statement.execute();
                statement.clearBindings();
            }
            ((SQLiteDatabase) this.db).setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "updateUploadResult Exception: " + e.getMessage());
        } finally {
            if (statement != null) {
                statement.close();
            }
            closeTransaction((SQLiteDatabase) this.db);
        }
    }

    // The kind picks which pools and maps fill the four slots.
    public ScanResultDao(int kind) {
        if (kind != 2) {
            if (kind != 3) {
                // Any kind other than 2 or 3 gives three s.d_2 objects built with 256 and 0, plus
                // an h_2 array of length 32.
                this.db = new s.d_2<>(256, 0);
                this.scanDatabaseHelper = new s.d_2<>(256, 0);
                this.columns = new s.d_2<>(256, 0);
                this.statColumns = new h_2[32];
                return;
            }
            this.db = new androidx.collection.a_2<>();
            this.scanDatabaseHelper = new SparseArray<>();
            this.columns = new androidx.collection.b_2<>();
            this.statColumns = new androidx.collection.a_2<>();
            return;
        }
        // Kind 2 sets up the slots used by addKey and visitNode, with scanDatabaseHelper as the
        // node-to-edges map.
        this.db = new s.d_2<>(10, 1);
        this.scanDatabaseHelper = new androidx.collection.d_2<>();
        this.columns = new ArrayList<>();
        this.statColumns = new HashSet<>();
    }

    public ScanResultDao(Throwable throwable, nb.b_2 trimmingStrategy) {
        // This stores the message, the class name and the stack trace trimmed by the given
        // strategy.
        this.db = throwable.getLocalizedMessage();
        this.scanDatabaseHelper = throwable.getClass().getName();
        this.columns = trimmingStrategy.a(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        // The cause is wrapped recursively, so an exception with one cause becomes two linked
        // objects ending in null.
        this.statColumns = cause != null ? new ScanResultDao(cause, trimmingStrategy) : null;
    }

    public ScanResultDao(FrameLayout root, AppCompatTextView textView, AppCompatImageView imageView, RecyclerView recyclerView) {
        this.db = root;
        this.scanDatabaseHelper = textView;
        this.columns = imageView;
        this.statColumns = recyclerView;
    }

    public ScanResultDao(ConstraintLayout root, AppCompatImageView imageView, LinearLayoutCompat layout, AppCompatTextView textView) {
        this.db = root;
        this.scanDatabaseHelper = imageView;
        this.columns = layout;
        this.statColumns = textView;
    }

    /**
     * The application context is taken once and shared by all four trackers, which also share the
     * executor.
     */
    public ScanResultDao(Context context, a2.a_2 taskExecutor) {
        Context applicationContext = context.getApplicationContext();
        this.db = new v1.a_2(applicationContext, taskExecutor);
        this.scanDatabaseHelper = new v1.b_2(applicationContext, taskExecutor);
        this.columns = new v1.e_2(applicationContext, taskExecutor);
        this.statColumns = new v1.f_2(applicationContext, taskExecutor);
    }
}
