/*
 * Runs the tracking SDK's setup against the Analytics and EventTracker singletons. loadMetaData
 * reads the SDK config and applies its debug and log settings. initTaskQueue starts the queue
 * worker and flush threads. initSdk creates the shared StorageHelper and submits the init,
 * device-info and network tasks. onAppInitialize marks the SDK ready and starts install-referrer
 * collection, which needs the StorageHelper from initSdk. initLifecycle turns app foreground and
 * background into session events. The static initialized flag is shared by every instance and
 * decides what CyreLioImpl.get returns.
 */
package cyrelio;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Objects;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.util2.FrameCallbackScheduler;
import app.util2.FrameRateMonitor;
import app.util2.FrameTimeRecorder;
import app.util2.ProcessNameUtils;
import app.util2.ValueDelegate;

import sdk.tracking.Analytics;
import sdk.tracking.EventTracker;
import sdk.tracking.FlushTask;
import sdk.tracking.InitTask;
import sdk.tracking.InstallReferrerTracker;
import sdk.tracking.NetworkChangeListener;
import sdk.tracking.QueueWorker;
import sdk.tracking.SessionRunnable;
import sdk.tracking.SessionTimer;

import storage2.StorageHelper;

import common.Logger;
import common.NetworkMonitor;
import common.NetworkRegistrar;

import sdkconfig.SdkContext;

import reporting.ErrorReporter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Shared startup steps for CyreLioImpl and NoOpCyreLio.
 */
public abstract class CyreLioBase implements CyreLioApi {

  /**
   * Reflection metadata for the delegated firstOpenTime property, whose value is kept in
   * firstOpenTime$delegate and starts at 0.
   */
  public static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(CyreLioBase.class, "firstOpenTime", "getFirstOpenTime()Ljava/lang/Long;", 0))};
  public static final Companion Companion;
  /**
   * Static, so once onAppInitialize sets it, every instance and CyreLioImpl.get see the SDK as
   * ready.
   */
  public static AtomicBoolean initialized = new AtomicBoolean(false);
  public SdkContext config;
  public final AtomicBoolean initializing = new AtomicBoolean(false);
  /** Set by the caller when init starts (elapsed realtime). */
  public long initStartTime;
  public final ValueDelegate firstOpenTime$delegate = new ValueDelegate<>(0);

  public final void loadMetaData(Context context) {
    // The config may be null, and each later use of it checks for that first.
    config = SdkContext.loadConfig();
    Bundle metaData;
    try {
      PackageManager packageManager = context.getApplicationContext().getPackageManager();
      // GET_META_DATA asks for the manifest meta-data bundle, which is otherwise left null.
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      metaData = applicationInfo.metaData;
    } catch (PackageManager.NameNotFoundException e) {
      // A missing package is reported with code 1001 and logged, and startup goes on without
      // meta-data.
      ErrorReporter.getInstance().log(1001, e.getMessage(), "can not get config ", 1);
      Logger.logException(e);
      metaData = null;
    }
    if (metaData == null) {
      new Bundle();
    }
    // Applies the SDK's debug flag and log level to the logger
    SdkContext sdkConfig = config;
    if (sdkConfig != null) {
      boolean debug = sdkConfig.isDebug;
      int logLevel = sdkConfig.logLevel;
      Logger.Settings settings = Logger.settings;
      settings.debug = debug;
      // The fixed tag is used unless it is blank, and tagEmpty records which case applied.
      if (Logger.isBlank("CyreLio")) {
        settings.tag = "";
        settings.tagEmpty = true;
      } else {
        settings.tag = "CyreLio";
        settings.tagEmpty = false;
      }
      // Logging is switched on only for a debug config, at the config's level.
      settings.logEnabled = debug;
      settings.level = logLevel;
    }
  }

  public final void initSdk(Context context) {
    EventTracker instance = EventTracker.getInstance();
    SdkContext sdkConfig = config;
    // This check sits outside the try, so a null tracker propagates instead of being logged.
    Objects.requireNonNull(instance);
    try {
      // The StorageHelper is created once and reused on later calls; onAppInitialize fails without
      // it.
      if (StorageHelper.instance == null) {
        StorageHelper.instance = new StorageHelper(context);
      }
      instance.config = StorageHelper.instance;
      // Each of the first two submissions has its own catch, so a failure there does not stop the
      // steps after it.
      try {
        Analytics.getInstance().execute(new InitTask(context, instance));
      } catch (Exception e) {
        Logger.logException(e);
      }
      try {
        // The device and app facts every event carries.
        Analytics.getInstance().execute(() -> {
          instance.eventInfo.put("#os", "Android");
          instance.eventInfo.put("#os_version", Build.VERSION.RELEASE);
          instance.eventInfo.put("#manufacturer", Build.MANUFACTURER);
          instance.eventInfo.put("#device_model", Build.MODEL);
          instance.eventInfo.put("#screen_width", context.getResources().getDisplayMetrics().widthPixels);
          instance.eventInfo.put("#screen_height", context.getResources().getDisplayMetrics().heightPixels);
          if (sdkConfig != null) {
            instance.eventInfo.put("#channel", sdkConfig.channel);
          }
        });
      } catch (Exception e) {
        Logger.logException(e);
      }
      Analytics.getInstance().execute(new InitTask(instance, context));
      // new Handler() needs a Looper on the calling thread, so one is prepared if none exists.
      if (Looper.myLooper() == null) {
        Looper.prepare();
      }
      FrameRateMonitor frameRateMonitor = new FrameRateMonitor();
      FrameTimeRecorder frameTimeRecorder = new FrameTimeRecorder(frameRateMonitor);
      Handler handler = new Handler();
      // The first frame-timing callback fires 500 ms after this call.
      handler.postDelayed(new FrameCallbackScheduler(handler, frameTimeRecorder), 500);
      NetworkChangeListener networkChangeListener = new NetworkChangeListener(instance);
      // The context is stored statically before the registrar task is submitted.
      NetworkMonitor.Holder.context = context;
      Analytics.getInstance().execute(new NetworkRegistrar(NetworkMonitor.Holder.Factory.INSTANCE, networkChangeListener));
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public final void onAppInitialize(Context context) {
    // The flags change first, so CyreLioImpl.get returns the real implementation from here on.
    initialized.set(true);
    initializing.set(false);
    Analytics.getInstance().trackEvent("#app_initialize", new JSONObject(), null);
    InstallReferrerTracker instance = InstallReferrerTracker.lazyInstance.getValue();
    synchronized (instance) {
      // Install referrer data is gathered only in the main process, asynchronously on the
      // Analytics executor.
      if (ProcessNameUtils.isMainProcess(context)) {
        StorageHelper storageHelper = StorageHelper.instance;
        if (storageHelper != null) {
          instance.config = storageHelper;
          Analytics.getInstance().execute(() -> instance.collect(context));
        } else {
          // Reached when initSdk has not run or failed before creating the StorageHelper.
          throw new IllegalStateException("Call ZalmeVioSDK.init first".toString());
        }
      }
    }
    Logger.log(Log.DEBUG, "CyreLio", "init succeed");
  }

  /** Once the server clock is known, the stored events are flushed with calibrated times. */
  public void onTimeSynced() {
    SessionTimer.get().flush();
  }

  /**
   * A session starts each time the app comes to the foreground and ends when it goes to the
   * background. ProcessLifecycleOwner wants the main thread.
   */
  public final void initLifecycle(Application application) {
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
      @Override
      public void onStart(LifecycleOwner owner) {
        // onStart enqueues a session start tagged app_foreground; onStop enqueues a session end
        // with an empty tag.
        Analytics.getInstance().enqueue(new SessionRunnable(EventTracker.getInstance(), true, "app_foreground"));
      }

      @Override
      public void onStop(LifecycleOwner owner) {
        Analytics.getInstance().enqueue(new SessionRunnable(EventTracker.getInstance(), false, ""));
      }
    });
  }

  static {
    Companion = new Companion((DefaultConstructorMarker) null);
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker $constructor_marker) {
    }
  }

  /**
   * Each call builds a fresh queue and worker and starts two new threads, so it should run once
   * per process.
   */
  public final void initTaskQueue() {
    Analytics instance = Analytics.getInstance();
    Objects.requireNonNull(instance);
    instance.sharedStore = new LinkedBlockingQueue<>();
    instance.queueWorker = new QueueWorker();
    new Thread(instance.queueWorker, "DT.TaskQueueThread").start();
    instance.sessionTimer = SessionTimer.get();
    new Thread(FlushTask.INSTANCE).start();
  }
}
