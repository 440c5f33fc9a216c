package app.forcestop;

import ads.AdsInitListener;

import analytics.AnalyticsSdk;
import analytics.config.AppConfig;
import analytics.core.AnalyticsTracker;
import analytics.core.EventSender;

import analytics2.EventStore;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;

import adapters.AppInfoItem;

import collections.Intrinsics;

import com.cookiedevs.killapps.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.nativecode.NativeCodeInitializer;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.lo0;
import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.base.Tracker;

import crash.CrashReporter;

import crashcore.CollectionArbiter;
import crashcore.CrashCore;

import database.EventDatabase;

import executors.BoundedExecutor;

import firebase.FirebaseCore;

import fresco.FileUtils;
import fresco.Fresco;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import listeners.AppInstanceIdListener;

import loader.NativeLibLoader;
import loader.SystemLoadDelegate;

import log.LibLog;

import org.json.JSONObject;

import pipeline.NativeCodeConfig;
import pipeline.PipelineConfig;
import pipeline.SupplementaryDialog;

import prefs.Preferences;

import tasks.TaskCalls;
import tasks.TaskImpl;
import tasks.TaskResult;
import tasks.TaskSource;
import tasks.TaskThreads;

import trace.TraceState;

/**
 * Application entry point. It sets up WebView, crash collection, theme, notifications, images,
 * analytics and attribution before any component runs.
 */
public final class MainApp extends Application {

    public static MainApp instance;
    public boolean initialized;

    public List<AppInfoItem> listeners = new ArrayList<>();

    /**
     * The static instance is set in the constructor, so it exists before onCreate runs and before
     * initialized becomes true.
     */
    public MainApp() {
        super();
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialized = true;

        // Separate WebView data directory per process
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The suffix must be set before any WebView is created in this process, because from
            // Android P two processes may not share one WebView data directory. For example,
            // "pkg:remote" gives the suffix "remote", and the main process has no colon, so it
            // gets "MAIN".
            String processName = Application.getProcessName();
            Intrinsics.checkNotNullExpressionValue(processName, "fullProcessName");
            int indexOf = processName.indexOf(':');
            if (indexOf != -1) {
                processName = processName.substring(indexOf + 1);
                Intrinsics.checkNotNullExpressionValue(processName, "this as java.lang.String).substring(startIndex)");
            } else {
                processName = "MAIN";
            }
            WebView.setDataDirectorySuffix(processName);
        }

        AdsInitListener app = AdsInitListener.INSTANCE;
        ej.a().b(this, null, app);
        FirebaseCore.initialize(this);

        // Enable crash report collection
        final CrashCore core = CrashReporter.getInstance().core;
        Boolean in = true;
        // The explicit value replaces the manifest flag. It is read and written under the
        // arbiter's lock, so the field, the stored preference and the task stay consistent.
        final CollectionArbiter arbiter = core.arbiter;
        synchronized (arbiter) {
            if (in != null) {
                arbiter.setInManifest = false;
            }
            final Boolean out;
            if (in != null) {
                out = in;
            } else {
                FirebaseCore firebaseCore = arbiter.app;
                firebaseCore.ensureActive();
                out = arbiter.readEnabledFromManifest(firebaseCore.context);
            }
            arbiter.collectionEnabled = out;
            final SharedPreferences sharedPreferences = arbiter.preferences;
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            if (in != null) {
                edit.putBoolean("firebase_crashlytics_collection_enabled", in);
            } else {
                edit.remove("firebase_crashlytics_collection_enabled");
            }
            // commit writes synchronously, so the stored flag is on disk before the collection
            // task below is resolved.
            edit.commit();
            // enabledTask resolves at most once while collection stays enabled. If collection is
            // disabled after it resolved, a fresh unresolved source replaces it, so later waiters
            // block again.
            synchronized (arbiter.taskLock) {
                if (arbiter.isAutomaticCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.enabledTask.trySetResult(null);
                        arbiter.taskResolved = true;
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.enabledTask = new TaskSource<>();
                    arbiter.taskResolved = false;
                }
            }
        }
        Preferences.init();

        // Night mode 2 (always dark), applied to all active delegates
        if (AppCompatDelegate.sDefaultNightMode != 2) {
            // 2 is MODE_NIGHT_YES. Delegates are only reapplied when the mode changes. They are
            // held weakly, so already collected ones return null and are skipped.
            AppCompatDelegate.sDefaultNightMode = 2;
            Object lock = AppCompatDelegate.sActivityDelegatesLock;
            synchronized (lock) {
                for (WeakReference<AppCompatDelegate> reference : AppCompatDelegate.sActivityDelegates) {
                    AppCompatDelegate delegate = reference.get();
                    if (delegate != null) {
                        delegate.applyDayNight();
                    }
                }
            }
        }

        final String string12 = getString(R.string.notification_channel_foreground_service_id);
        Intrinsics.checkNotNullExpressionValue(string12, "getString(R.string.notif\u2026el_foreground_service_id)");
        final String string13 = getString(R.string.notification_channel_foreground_service_name);
        Intrinsics.checkNotNullExpressionValue(string13, "getString(R.string.notif\u2026_foreground_service_name)");
        Uri RING_NULL = Settings.System.DEFAULT_NOTIFICATION_URI;
        AudioAttributes DEFAULT_ATTRIBUTES = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        final NotificationManagerCompat compat = new NotificationManagerCompat(this);
        int i = Build.VERSION.SDK_INT;
        final NotificationChannel notificationChannel;
        // Notification channels exist only from API 26, so below that nothing is created.
        // Importance 2 is IMPORTANCE_LOW.
        if (i < 26) {
            notificationChannel = null;
        } else {
            notificationChannel = new NotificationChannel(string12, string13, 2);
            notificationChannel.setDescription(null);
            notificationChannel.setGroup(null);
            notificationChannel.setShowBadge(true);
            notificationChannel.setSound(RING_NULL, DEFAULT_ATTRIBUTES);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(0);
            notificationChannel.setVibrationPattern(null);
            notificationChannel.enableVibration(false);
        }
        if (i >= 26) {
            // Creating an existing channel id again updates only its name and description. The
            // sound, lights and vibration here take effect only on first creation.
            compat.mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Image pipeline setup
        TraceState.isTracing();
        // A repeated initialization only logs a warning; setup still continues.
        if (Fresco.sIsInitialized) {
            LibLog.warn(Fresco.class,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            Fresco.sIsInitialized = true;
        }
        NativeCodeConfig.useNativeCode = true;
        // Native code is set up once. If NativeCodeInitializer.init(Context) is missing,
        // inaccessible or throws, the loader falls back to SystemLoadDelegate(0).
        if (!NativeLibLoader.isInitialized()) {
            TraceState.isTracing();
            try {
                NativeCodeInitializer.class.getMethod("init", Context.class).invoke(null, this);
            } catch (IllegalAccessException |
                     InvocationTargetException | NoSuchMethodException unused) {
                NativeLibLoader.init(new SystemLoadDelegate(0));
            } finally {
                TraceState.isTracing();
            }
        }
        final Context applicationContext = getApplicationContext();
        // Locking on the class keeps two threads from running this initialization at once.
        synchronized (SupplementaryDialog.class) {
            TraceState.isTracing();
            PipelineConfig.Builder builder = new PipelineConfig.Builder(applicationContext, null);
            PipelineConfig fresco = new PipelineConfig(builder, null);
            SupplementaryDialog.initialize(fresco);
            TraceState.isTracing();
        }
        TraceState.isTracing();
        final FileUtils fileUtils = new FileUtils(applicationContext);
        // One FileUtils instance is the controller builder supplier for both Fresco and
        // SimpleDraweeView.
        SimpleDraweeView.sDraweecontrollerbuildersupplier = Fresco.sDraweeControllerBuilderSupplier = fileUtils;
        TraceState.isTracing();
        TraceState.isTracing();

        // Analytics SDK setup
        JSONObject jSONObject = new JSONObject();
        AppConfig appConfig = new AppConfig("YOUR_APP_ID");
        appConfig.debugEnabled = false;
        appConfig.level = 2;
        appConfig.channel = "gp";
        appConfig.properties = jSONObject;
        EventSender.Companion companion = EventSender.Companion;
        // Only the first call installs the config. The config and appContext are both set before
        // getInstance runs.
        if (EventSender.instance == null) {
            AnalyticsTracker.config = appConfig;
            EventSender.instance = companion.getInstance(AnalyticsSdk.appContext = getApplicationContext());
        }

        // Attribution tracker, configured from the manifest meta-data
        Context applicationContext1 = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext1, "context.applicationContext");
        String kochava_app_id_log_name = "kochava.app.guid";
        String kochava_app_id;
        try {
            Context applicationContext2 = applicationContext1;
            // If the meta-data key is absent, the lookup fails, or metaData is null, the id
            // becomes null and requireNonNull below throws, so onCreate aborts.
            ApplicationInfo applicationInfo = applicationContext2.getPackageManager().getApplicationInfo(applicationContext2.getPackageName(), PackageManager.GET_META_DATA);
            kochava_app_id = applicationInfo.metaData.getString(kochava_app_id_log_name);
        } catch (Exception e) {
            e.printStackTrace();
            kochava_app_id = null;
        }
        Objects.requireNonNull(kochava_app_id);
        Tracker.configure(new Tracker.Configuration(this).setAppGuid(kochava_app_id));

        // The device id may be null; then nothing is recorded.
        final String deviceId = Tracker.getDeviceId();
        final AnalyticsTracker t = EventSender.Companion.getInstance(AnalyticsSdk.appContext);
        if (deviceId != null) {
            EventStore store = EventStore.instance;
            // EventStore must already be initialized, or application start fails with
            // IllegalStateException. If the database is null, the id goes only into the common
            // properties.
            if (store == null) {
                throw new IllegalStateException("Call ZalmeVioSDK.init first");
            }
            EventDatabase database = store.database;
            if (database != null) {
                database.put("kochava_id", deviceId);
            }
            t.putCommonProperty("#kochava_id", deviceId);
        }

        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
        TaskResult idTask;
        try {
            ExecutorService executor;
            // The executor is created lazily under the FirebaseAnalytics class lock, so all
            // callers share one. It accepts at most 100 queued tasks.
            synchronized (FirebaseAnalytics.class) {
                if (instance.b == null) {
                    instance.b = new BoundedExecutor(TimeUnit.SECONDS, new ArrayBlockingQueue<>(100));
                }
                executor = instance.b;
            }
            idTask = TaskCalls.call(executor, new lo0(instance));
        } catch (RuntimeException e) {
            a1_2 measurement = instance.a;
            Objects.requireNonNull(measurement);
            t0_2 logTask = new t0_2(measurement, "Failed to schedule task for getAppInstanceId", (Object) null);
            measurement.a.execute(logTask);
            idTask = TaskCalls.forException(e);
        }
        // The listener runs on the main thread, and only if the id is obtained.
        AppInstanceIdListener listener = AppInstanceIdListener.INSTANCE;
        ((TaskImpl) idTask).addOnSuccessListener(TaskThreads.MAIN_THREAD, listener);
    }

}
