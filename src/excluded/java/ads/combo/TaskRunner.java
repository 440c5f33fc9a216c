/*
 * Runs one of twenty small deferred tasks through a single Runnable type. Each constructor fixes
 * kind to a value from 0 to 19 and stores two objects. run() switches on kind, casts receiver and
 * argument back to that constructor's parameter types and performs the matching step: reporting a
 * paid ad, finishing a scheduled job, applying player and media updates, forwarding decoder and
 * network callbacks, swapping a surface, filling deferred providers, or recording install, version
 * and SDK user properties. Instances share nothing; all state lives in the receiver and argument
 * objects. Any Throwable a task raises leaves run() unwrapped through sneakyThrow.
 */
package ads.combo;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.drm.b_2;
import com.google.android.exoplayer2.source.m_2;
import com.google.android.exoplayer2.source.n_2;
import com.google.android.exoplayer2.video.d_2;
import com.google.android.exoplayer2.x_2;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import adrecords.AdRecord;
import app.ads3.AdEventReporter;
import admeta.AdReport;
import app.adtracking.AdFormat;
import app.adtracking.AdNetwork;
import app.adtracking.MediationSource;
import app.util2.AppInfoCollector;
import audio.AudioEventListener;
import collections.MapHelpers;
import components.DeferredProvider;
import components.EmptyProvider;
import components.LazyValueSet;
import concurrent.CompletionGate;
import events.EventMessage;
import events.EventSubscriber;
import extractor.SeekTable;
import inject.DeferredValue;
import inject.ValueProvider;
import keyvalue.KeyValueStore;
import logging.Logger;
import mediautil.Checks;
import mediautil.NetworkStateMonitor;
import mediautil.PlatformInfo;
import mediautil.PlayerLog;
import playback.CompositeTimeline;
import playback.PlaybackFailure;
import playback.PlaybackState;
import quality.QualityRequest;
import qualityreport.QualityReporter;
import sdk.SdkContext;
import storage2.StorageHelper;
import surface.SurfaceTextureHolder;
import sdk.tracking.EventTracker;
import sdk.tracking.InstallReferrerListener;
import sdk.tracking.InstallReferrerTracker;
import tracking.UserEventTracker;
import videoformat.VideoDimensions;
import ye.i_2;

/**
 * Every field is final, so kind, receiver and argument are fixed at construction, and the class
 * has no other state.
 */
public final class TaskRunner implements Runnable {
        // Selects the task that run() performs.
        public final int kind;
        /**
         * Object the task acts on; its real type is set by the constructor that chose kind, and
         * run() casts it back to that type.
         */
        public final Object receiver;
        /**
         * Second object of the task, such as a message, event, provider, name or context; like
         * receiver it is cast back in run() according to kind.
         */
        public final Object argument;

        /**
         * Each case returns on its own. Kind 19 has no case label and is handled by the default
         * branch.
         */
        @Override
        public final void run() {
            // The whole switch sits in one try so that checked exceptions from a task, such as
            // JSONException from JSONObject.put, can leave run(), which declares none, without
            // being wrapped.
            try {
            switch (this.kind) {
                case 0:
                    // Kind 0 reads the paid ad's fields from the report and the ad type and seq
                    // from the ad base, logs them and sends an #ad_paid event.
                    AdReport adReport = (AdReport) this.receiver;
                    AdBase adBase = (AdBase) this.argument;
                    i_2.e(adReport, "$adMeta");
                    i_2.e(adBase, "this$0");
                    String adId = adReport.id;
                    AdFormat adFormat = adBase.adType;
                    AdNetwork adNetwork = adReport.platform;
                    String location = adReport.location;
                    String seq = adBase.seq;
                    MediationSource mediationSource = adReport.mediation;
                    String mediationId = adReport.mediationId;
                    String value = adReport.value;
                    String precision = adReport.precision;
                    String country = adReport.country;
                    Map<String, Object> map = adReport.extras;
                    i_2.e(adId, "id");
                    i_2.e(adFormat, "type");
                    i_2.e(adNetwork, "platform");
                    i_2.e(location, "location");
                    i_2.e(seq, "seq");
                    i_2.e(mediationSource, "mediation");
                    i_2.e(mediationId, "mediationId");
                    i_2.e(value, "value");
                    i_2.e(precision, "precision");
                    i_2.e(country, "country");
                    // Arguments null and 1 are passed to getInstance as written. The one reporter
                    // instance both finds the ad record and builds and sends the event.
                    AdEventReporter instance = AdEventReporter.Companion.getInstance(AdEventReporter.companion, null, 1);
                    // Type, platform and mediation are logged and stored by their numeric code
                    // field, not as enum values.
                    int typeCode = adFormat.code;
                    int platformCode = adNetwork.code;
                    int mediationCode = mediationSource.code;
                    // Builds a multi-line key-value text only for the log call below; this text is
                    // not sent with the event.
                    StringBuilder sb = new StringBuilder();
                    sb.append("id: ");
                    sb.append(adId);
                    sb.append(",\n        type: ");
                    sb.append(typeCode);
                    sb.append(",\n        platform: ");
                    sb.append(platformCode);
                    sb.append(",\n        location: ");
                    sb.append(location);
                    sb.append(",\n        seq: ");
                    sb.append(seq);
                    sb.append(",\n        mediation: ");
                    sb.append(mediationCode);
                    sb.append(",\n        mediationId: ");
                    sb.append(mediationId);
                    sb.append(",\n        value: ");
                    sb.append(value);
                    sb.append(",\n        country: ");
                    sb.append(country);
                    sb.append(",\n        precision: ");
                    sb.append(precision);
                    sb.append(",\n");
                    Logger.log(3, "reportPaid", sb.toString());
                    // Looks up the ad by id, type, platform, location and seq, with the extras map
                    // and an empty last argument, and the paid fields are then copied onto the
                    // returned record.
                    AdRecord orCreateAd = instance.getOrCreateAd(adId, typeCode, platformCode, location, seq, map, "");
                    if (orCreateAd != null) {
                        orCreateAd.value = value;
                        orCreateAd.precision = precision;
                        orCreateAd.countryCode = country;
                        orCreateAd.mediationCode = mediationCode;
                        orCreateAd.mediationId = mediationId;
                    } else {
                        orCreateAd = null;
                    }
                    // The event is built and sent only when a record came back; on null the task
                    // ends without output. Values are read back from the record, so they match
                    // what was just stored.
                    if (orCreateAd != null) {
                        // Starts from the reporter's event JSON for this seq, then adds the five
                        // paid-ad properties under #ad_ keys.
                        JSONObject buildEventJson = instance.buildEventJson(seq);
                        buildEventJson.put("#ad_mediation_code", orCreateAd.mediationCode);
                        buildEventJson.put("#ad_mediation_id", orCreateAd.mediationId);
                        buildEventJson.put("#ad_value", orCreateAd.value);
                        buildEventJson.put("#ad_precision", orCreateAd.precision);
                        buildEventJson.put("#ad_country_code", orCreateAd.countryCode);
                        instance.sendEvent("#ad_paid", buildEventJson);
                        return;
                    }
                    return;
                case 1:
                    // Kind 1 tells the scheduler the job is done; false in jobFinished asks
                    // JobScheduler not to reschedule it.
                    JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.receiver;
                    JobParameters jobParameters = (JobParameters) this.argument;
                    int schedulerConstant = JobInfoSchedulerService.a;
                    ((JobInfoSchedulerService) jobInfoSchedulerService).jobFinished(jobParameters, false);
                    return;
                case 2:
                    // Kind 2 lowers player.w by update.c. The flag copies below happen on every
                    // run, but the rest waits until w reaches zero.
                    h_2 player = (h_2) this.receiver;
                    j_2.d_2 update = (j_2.d_2) this.argument;
                    player.w -= update.c;
                    // When d is set, x takes e and y is raised; when f is set, z takes g. These
                    // values stay on player until the update in which w hits zero.
                    if (update.d) {
                        player.x = update.e;
                        player.y = true;
                    }
                    if (update.f) {
                        player.z = update.g;
                    }
                    // State is applied only when w is exactly zero. For example, w 2 and c 1
                    // leaves w at 1 and stores only the flags.
                    if (player.w == 0) {
                        x_2 timeline = update.b.timeline;
                        // When the player's current timeline reports q() false and the new one
                        // reports q() true, E is reset to -1 and F to 0 before i0 runs.
                        if (!player.D.timeline.q() && timeline.q()) {
                            player.E = -1;
                            player.F = 0;
                        }
                        // A timeline with q() false must be a CompositeTimeline whose part count
                        // equals player.l.size(); checkState enforces that, then each entry of l
                        // takes the part at the same index.
                        if (!timeline.q()) {
                            List timelines = Arrays.asList(((CompositeTimeline) timeline).timelines);
                            Checks.checkState(timelines.size() == player.l.size());
                            for (int index = 0; index < timelines.size(); index++) {
                                player.l.get(index).b = (x_2) timelines.get(index);
                            }
                        }
                        // Starts at the sentinel -9223372036854775807L (Long.MIN_VALUE + 1) and
                        // keeps it unless y is set and the period or position changed.
                        long position = -9223372036854775807L;
                        if (player.y) {
                            // changed is true when the new period id differs from D's or the
                            // discontinuity position differs from D.position.
                            boolean changed = !update.b.periodId.equals(player.D.periodId) || update.b.discontinuityPosition != player.D.position;
                            if (changed) {
                                // The raw discontinuity position is used when the timeline's q()
                                // or periodId.a() is true; otherwise d0 derives it from the
                                // timeline, period id and position.
                                if (timeline.q() || update.b.periodId.a()) {
                                    position = update.b.discontinuityPosition;
                                } else {
                                    PlaybackState playbackState = update.b;
                                    position = player.d0(timeline, playbackState.periodId, playbackState.discontinuityPosition);
                                }
                            }
                            // y is cleared before i0 so the next update starts without the pending
                            // flag.
                            player.y = false;
                            player.i0(update.b, 1, player.z, false, changed, player.x, position, -1);
                            return;
                        }
                        // Without y, i0 gets false for changed and the sentinel position, whatever
                        // the update holds.
                        player.i0(update.b, 1, player.z, false, false, player.x, -9223372036854775807L, -1);
                        return;
                    }
                    return;
                case 3:
                    // Kind 3 delivers message through internal.c on the calling thread; a
                    // PlaybackFailure is logged and rethrown wrapped in a RuntimeException.
                    j_2 internal = (j_2) this.receiver;
                    r_2 message = (r_2) this.argument;
                    Objects.requireNonNull(internal);
                    try {
                        internal.c(message);
                        return;
                    } catch (PlaybackFailure failure) {
                        PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                        throw new RuntimeException(failure);
                    }
                case 4:
                    // Kind 4 tells the audio listener that the named decoder was released.
                    AudioEventListener.Dispatcher audioDispatcher = (AudioEventListener.Dispatcher) this.receiver;
                    String audioDecoderName = (String) this.argument;
                    AudioEventListener audioListener = audioDispatcher.listener;
                    int audioSdkInt = PlatformInfo.sdkInt;
                    audioListener.onDecoderReleased(audioDecoderName);
                    return;
                case 5:
                    // Kind 5 acts only when the manager's p is non-zero and the reference's c flag
                    // is false. It then obtains b from d(looper, a, format, false) and adds the
                    // reference to the manager's n; otherwise nothing happens.
                    b_2.e_2 sessionReference = (b_2.e_2) this.receiver;
                    Format format = (Format) this.argument;
                    b_2 sessionManager = sessionReference.this$0;
                    if (sessionManager.p != 0 && !sessionReference.c) {
                        Looper looper = sessionManager.t;
                        // A null looper t fails here with NullPointerException before d is called.
                        Objects.requireNonNull(looper);
                        sessionReference.b = sessionManager.d(looper, sessionReference.a, format, false);
                        sessionReference.this$0.n.add(sessionReference);
                        return;
                    }
                    return;
                case 6:
                    // Kind 6 counts one completion down under gate.lock. On reaching zero it
                    // completes the gate and runs the follow-up. A closed gate ignores the call.
                    CompletionGate gate = (CompletionGate) this.receiver;
                    Runnable runnable = (Runnable) this.argument;
                    synchronized (gate.lock) {
                        if (!gate.closed) {
                            long remaining = gate.pendingCount - 1;
                            gate.pendingCount = remaining;
                            // From 1 the count drops to 0, so the gate completes and runnable
                            // runs. From 0 it drops to -1, more completions than expected, so the
                            // gate fails with IllegalStateException. From 3 it drops to 2 and
                            // nothing else happens.
                            if (remaining <= 0) {
                                if (remaining < 0) {
                                    gate.fail(new IllegalStateException());
                                } else {
                                    gate.complete();
                                    // The follow-up runs inside the lock after complete(). An
                                    // IllegalStateException it throws fails the gate as is; any
                                    // other Exception is wrapped first.
                                    try {
                                        runnable.run();
                                    } catch (IllegalStateException illegalStateException) {
                                        gate.fail(illegalStateException);
                                    } catch (Exception exception) {
                                        gate.fail(new IllegalStateException(exception));
                                    }
                                }
                            }
                        }
                    }
                    return;
                case 7:
                    // Kind 7 installs a seek table on mediaPeriod. When r is non-null, y gets a
                    // NonSeekable table with the sentinel duration and 0, yet z still takes the
                    // given table's duration.
                    m_2 mediaPeriod = (m_2) this.receiver;
                    SeekTable seekTable = (SeekTable) this.argument;
                    mediaPeriod.y = mediaPeriod.r == null ? seekTable : new SeekTable.NonSeekable(-9223372036854775807L, 0);
                    mediaPeriod.z = seekTable.getDuration();
                    boolean unboundedLength = true;
                    // A stays true only when F is -1 and the table's duration is the sentinel
                    // -9223372036854775807L; either one being set makes it false. B becomes 7 for
                    // true and 1 for false.
                    if (mediaPeriod.F != -1 || seekTable.getDuration() != -9223372036854775807L) {
                        unboundedLength = false;
                    }
                    mediaPeriod.A = unboundedLength;
                    mediaPeriod.B = unboundedLength ? 7 : 1;
                    ((n_2) mediaPeriod.g).u(mediaPeriod.z, seekTable.isSeekable(), mediaPeriod.A);
                    if (!mediaPeriod.v) {
                        mediaPeriod.x();
                        return;
                    }
                    return;
                case 8:
                    // Kind 8 reads networkType under monitor.lock but calls the listener after
                    // releasing it, so the listener runs without holding the lock.
                    NetworkStateMonitor monitor = (NetworkStateMonitor) this.receiver;
                    NetworkStateMonitor.Listener networkListener = (NetworkStateMonitor.Listener) this.argument;
                    int networkType;
                    synchronized (monitor.lock) {
                        networkType = monitor.networkType;
                    }
                    networkListener.onNetworkTypeChanged(networkType);
                    return;
                case 9:
                    // Kinds 9, 10 and 11 share d_2.a_2 receivers and differ only in the argument
                    // type the constructor took: a video size goes to c, a decoder name to d and a
                    // codec exception to C.
                    d_2.a_2 videoDispatcher = (d_2.a_2) this.receiver;
                    VideoDimensions videoSize = (VideoDimensions) this.argument;
                    d_2 videoListener = videoDispatcher.b;
                    int videoSdkInt = PlatformInfo.sdkInt;
                    videoListener.c(videoSize);
                    return;
                case 10:
                    d_2.a_2 decoderDispatcher = (d_2.a_2) this.receiver;
                    String videoDecoderName = (String) this.argument;
                    d_2 decoderListener = decoderDispatcher.b;
                    int decoderSdkInt = PlatformInfo.sdkInt;
                    decoderListener.d(videoDecoderName);
                    return;
                case 11:
                    d_2.a_2 errorDispatcher = (d_2.a_2) this.receiver;
                    Exception codecError = (Exception) this.argument;
                    d_2 errorListener = errorDispatcher.b;
                    int errorSdkInt = PlatformInfo.sdkInt;
                    errorListener.C(codecError);
                    return;
                case 12:
                    // Kind 12 builds a new Surface from the texture, stores both and passes the
                    // surface to each listener. The previous texture and surface are released only
                    // after every listener has the new one.
                    SurfaceTextureHolder surfaceHolder = (SurfaceTextureHolder) this.receiver;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                    SurfaceTexture previousTexture = surfaceHolder.surfaceTexture;
                    Surface surface = surfaceHolder.surface;
                    Surface newSurface = new Surface(surfaceTexture);
                    surfaceHolder.surfaceTexture = surfaceTexture;
                    surfaceHolder.surface = newSurface;
                    for (SurfaceTextureHolder.Listener surfaceListener : surfaceHolder.listeners) {
                        surfaceListener.onSurfaceChanged(newSurface);
                    }
                    // Either previous object may be null, for example when nothing was held
                    // before; a null one is skipped.
                    if (previousTexture != null) {
                        previousTexture.release();
                    }
                    if (surface != null) {
                        surface.release();
                        return;
                    }
                    return;
                case 13:
                    // Kind 13 allows one provide. While delegate is still EmptyProvider.INSTANCE,
                    // the pending callback is taken and cleared and delegate is replaced under the
                    // provider's monitor. A second call finds another delegate and throws
                    // IllegalStateException.
                    DeferredProvider deferredProvider = (DeferredProvider) this.receiver;
                    ValueProvider valueProvider = (ValueProvider) this.argument;
                    if (deferredProvider.delegate == EmptyProvider.INSTANCE) {
                        DeferredValue.Callback pendingCallback;
                        synchronized (deferredProvider) {
                            pendingCallback = deferredProvider.pendingCallback;
                            deferredProvider.pendingCallback = null;
                            deferredProvider.delegate = valueProvider;
                        }
                        // The callback runs outside the synchronized block, after delegate is set,
                        // so code it triggers sees the new provider.
                        pendingCallback.onReady(valueProvider);
                        return;
                    }
                    throw new IllegalStateException("provide() can be called only once.");
                case 14:
                    // Kind 14 queues the provider in pendingProviders while values is null. Once
                    // values exists, the provider is resolved at once with get() and the result
                    // added. Both paths hold the set's monitor.
                    LazyValueSet lazyValueSet = (LazyValueSet) this.receiver;
                    ValueProvider pendingProvider = (ValueProvider) this.argument;
                    synchronized (lazyValueSet) {
                        if (lazyValueSet.values == null) {
                            lazyValueSet.pendingProviders.add(pendingProvider);
                        } else {
                            lazyValueSet.values.add(pendingProvider.get());
                        }
                    }
                    return;
                case 15:
                    ((EventSubscriber) ((Map.Entry) this.receiver).getKey()).handle((EventMessage) this.argument);
                    return;
                case 16:
                    // Kind 16 may start an install referrer lookup, then records version and SDK
                    // user properties on every run.
                    InstallReferrerTracker installReferrerTracker = (InstallReferrerTracker) this.receiver;
                    Context context = (Context) this.argument;
                    InstallReferrerTracker trackerCompanion = InstallReferrerTracker.companion;
                    i_2.e(installReferrerTracker, "this$0");
                    i_2.e(context, "$context");
                    StorageHelper storageHelper = installReferrerTracker.config;
                    // The lookup runs only when config exists and app_install_insert_state is
                    // false; with a null config it is skipped.
                    boolean notYetInserted = storageHelper != null && !storageHelper.getBoolean("app_install_insert_state", false);
                    if (notYetInserted) {
                        try {
                            // A builder without a Context yields null here and is rejected. Any
                            // failure while building or connecting is logged and reported to
                            // handleReferrer with empty details and an Exception: message.
                            Context clientContext = InstallReferrerClient.newBuilder(context).a;
                            if (clientContext == null) {
                                throw new IllegalArgumentException("Please provide a valid Context.");
                            }
                            InstallReferrerClientImpl installReferrerClientImpl = new InstallReferrerClientImpl(clientContext);
                            // The listener gets both the tracker and the client, so it can report
                            // the result and use the connection.
                            installReferrerClientImpl.startConnection(new InstallReferrerListener(installReferrerTracker, installReferrerClientImpl));
                        } catch (Exception referrerError) {
                            Logger.logException(referrerError);
                            installReferrerTracker.handleReferrer(new ReferrerDetails(null), i_2.j("Exception: ", referrerError.getMessage()));
                        }
                    }
                    UserEventTracker userEventCompanion = UserEventTracker.companion;
                    UserEventTracker userEventTracker = UserEventTracker.getInstance();
                    AppInfoCollector appInfoCollector = AppInfoCollector.INSTANCE;
                    // LinkedHashMap keeps insertion order: debug flag, version name, version code.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    SdkContext sdkContext = SdkContext.companion;
                    linkedHashMap.put("#latest_debug", SdkContext.getInstance().debug);
                    // Version name falls back to an empty string and version code to -1 when the
                    // package lookup fails. Each lookup has its own try, so one failure leaves the
                    // other value intact.
                    String versionName = "";
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        i_2.d(packageManager, "context.packageManager");
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        i_2.d(packageInfo, "packageManager.getPackag…o(context.packageName, 0)");
                        String installedVersionName = packageInfo.versionName;
                        i_2.d(installedVersionName, "packageInfo.versionName");
                        versionName = installedVersionName;
                    } catch (Exception versionNameError) {
                        Logger.logException(versionNameError);
                    }
                    linkedHashMap.put("#latest_app_version_name", versionName);
                    int versionCode = -1;
                    try {
                        PackageManager codePackageManager = context.getPackageManager();
                        i_2.d(codePackageManager, "context.packageManager");
                        PackageInfo codePackageInfo = codePackageManager.getPackageInfo(context.getPackageName(), 0);
                        i_2.d(codePackageInfo, "packageManager.getPackag…o(context.packageName, 0)");
                        versionCode = codePackageInfo.versionCode;
                    } catch (Exception versionCodeError) {
                        Logger.logException(versionCodeError);
                    }
                    linkedHashMap.put("#latest_app_version_code", Integer.valueOf(versionCode));
                    // Sends the three properties together as one #user_set event.
                    userEventTracker.trackUserEvent("#user_set", new JSONObject(linkedHashMap));
                    EventTracker eventTrackerCompanion = EventTracker.companion;
                    // Starts from the tracker's userInfo passed through MapHelpers.toMutableMap,
                    // then adds the active SDK type and version name.
                    JSONObject onceProperties = new JSONObject(MapHelpers.toMutableMap(EventTracker.getInstance().userInfo));
                    EventTracker eventTracker = EventTracker.getInstance();
                    Objects.requireNonNull(eventTracker);
                    Object sdkType = ((LinkedHashMap) eventTracker.getSessionInfo()).get("#sdk_type");
                    // Each SDK value is added only when the session info holds it and its text is
                    // non-empty. For example, a missing #sdk_type leaves #active_sdk_type out.
                    if (sdkType != null) {
                        String sdkTypeText = sdkType.toString();
                        if (sdkTypeText != null && sdkTypeText.length() > 0) {
                            onceProperties.put("#active_sdk_type", sdkTypeText);
                        }
                    }
                    Object sdkVersion = ((LinkedHashMap) eventTracker.getSessionInfo()).get("#sdk_version_name");
                    if (sdkVersion != null) {
                        String sdkVersionText = sdkVersion.toString();
                        if (sdkVersionText != null && sdkVersionText.length() > 0) {
                            onceProperties.put("#active_sdk_version_name", sdkVersionText);
                        }
                    }
                    UserEventTracker onceTrackerCompanion = UserEventTracker.companion;
                    UserEventTracker.getInstance().trackUserEvent("#user_set_once", onceProperties);
                    return;
                case 17:
                    // Kind 17 runs on service disconnect. It reports empty details with the
                    // disconnect message and ends the connection. If either step throws,
                    // handleReferrer is called again with the exception message appended; when
                    // handleReferrer itself threw, endConnection is not reached.
                    InstallReferrerTracker disconnectedTracker = (InstallReferrerTracker) this.receiver;
                    InstallReferrerClient installReferrerClient = (InstallReferrerClient) this.argument;
                    i_2.e(disconnectedTracker, "this$0");
                    try {
                        ReferrerDetails emptyDetails = new ReferrerDetails(null);
                        InstallReferrerTracker disconnectedCompanion = InstallReferrerTracker.companion;
                        disconnectedTracker.handleReferrer(emptyDetails, "onInstallReferrerServiceDisconnected");
                        installReferrerClient.endConnection();
                        return;
                    } catch (Exception disconnectError) {
                        ReferrerDetails fallbackDetails = new ReferrerDetails(null);
                        String failureMessage = i_2.j("onInstallReferrerServiceDisconnected,Exception: ", disconnectError.getMessage());
                        InstallReferrerTracker failureCompanion = InstallReferrerTracker.companion;
                        disconnectedTracker.handleReferrer(fallbackDetails, failureMessage);
                        return;
                    }
                case 18:
                    // Kind 18 puts the id in eventInfo as #dt_id on every run. It also persists
                    // the id under dt_id in the key-value store, but only when config exists and
                    // getEmptyString() returns an empty string.
                    EventTracker dtTracker = (EventTracker) this.receiver;
                    String dtId = (String) this.argument;
                    EventTracker dtCompanion = EventTracker.companion;
                    i_2.e(dtTracker, "this$0");
                    i_2.e(dtId, "$id");
                    StorageHelper dtConfig = dtTracker.config;
                    boolean storedValueEmpty = dtConfig != null && dtConfig.getEmptyString().length() == 0;
                    if (storedValueEmpty) {
                        StorageHelper storeConfig = dtTracker.config;
                        // A null config or store skips persisting without error; eventInfo is
                        // still updated below.
                        if (storeConfig != null) {
                            KeyValueStore keyValueStore = storeConfig.store;
                            if (keyValueStore != null) {
                                keyValueStore.insertConfig("dt_id", dtId);
                            }
                        }
                    }
                    dtTracker.eventInfo.put("#dt_id", dtId);
                    return;
                default:
                    // Kind 19, and any other kind, treats the request as a
                    // QualityReporter.ResponseHandler and logs a success line with val$c under its
                    // owner's tag. The response is cast to JSONObject, so any other type throws
                    // ClassCastException.
                    QualityRequest qualityRequest = (QualityRequest) this.receiver;
                    Object response = this.argument;
                    Handler qualityHandler = QualityRequest.handler;
                    i_2.e(qualityRequest, "this$0");
                    QualityRequest.Callback responseCallback = (QualityReporter.ResponseHandler) qualityRequest;
                    JSONObject responseJson = (JSONObject) response;
                    Logger.log(3, responseCallback.this$0.tag, i_2.j("Quality onResponse Success: ", responseCallback.val$c));
                    return;
            }
            } catch (Throwable thrown) {
                // sneakyThrow never returns; the throw keyword only tells the compiler this path
                // ends. Errors, runtime exceptions and checked exceptions all leave run() as the
                // same object.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The constructors are not in kind order. Each pairs a receiver type with an argument type
         * and sets the kind that run() uses to cast them back.
         */
        public TaskRunner(AdReport adReport, AdBase adBase) {
            this.kind = 0;
            this.receiver = adReport;
            this.argument = adBase;
        }

        public TaskRunner(JobInfoSchedulerService service, JobParameters parameters) {
            this.kind = 1;
            this.receiver = service;
            this.argument = parameters;
        }

        public TaskRunner(b_2.e_2 sessionReference, Format format) {
            this.kind = 5;
            this.receiver = sessionReference;
            this.argument = format;
        }

        public TaskRunner(h_2 player, j_2.d_2 update) {
            this.kind = 2;
            this.receiver = player;
            this.argument = update;
        }

        public TaskRunner(j_2 internal, r_2 message) {
            this.kind = 3;
            this.receiver = internal;
            this.argument = message;
        }

        public TaskRunner(m_2 mediaPeriod, SeekTable seekTable) {
            this.kind = 7;
            this.receiver = mediaPeriod;
            this.argument = seekTable;
        }

        /**
         * Three constructors take a d_2.a_2 and differ only by argument type, so overload
         * resolution picks kind 11, 10 or 9. A bare null argument would not compile without a
         * cast.
         */
        public TaskRunner(d_2.a_2 dispatcher, Exception error) {
            this.kind = 11;
            this.receiver = dispatcher;
            this.argument = error;
        }

        public TaskRunner(d_2.a_2 dispatcher, String decoderName) {
            this.kind = 10;
            this.receiver = dispatcher;
            this.argument = decoderName;
        }

        public TaskRunner(d_2.a_2 dispatcher, VideoDimensions videoSize) {
            this.kind = 9;
            this.receiver = dispatcher;
            this.argument = videoSize;
        }

        public TaskRunner(Map.Entry entry, EventMessage event) {
            this.kind = 15;
            this.receiver = entry;
            this.argument = event;
        }

        public TaskRunner(NetworkStateMonitor monitor, NetworkStateMonitor.Listener listener) {
            this.kind = 8;
            this.receiver = monitor;
            this.argument = listener;
        }

        public TaskRunner(CompletionGate gate, Runnable runnable) {
            this.kind = 6;
            this.receiver = gate;
            this.argument = runnable;
        }

        public TaskRunner(SurfaceTextureHolder holder, SurfaceTexture surfaceTexture) {
            this.kind = 12;
            this.receiver = holder;
            this.argument = surfaceTexture;
        }

        /**
         * The two InstallReferrerTracker constructors likewise split on Context (kind 16) and
         * InstallReferrerClient (kind 17).
         */
        public TaskRunner(InstallReferrerTracker tracker, Context context) {
            this.kind = 16;
            this.receiver = tracker;
            this.argument = context;
        }

        public TaskRunner(InstallReferrerTracker tracker, InstallReferrerClient client) {
            this.kind = 17;
            this.receiver = tracker;
            this.argument = client;
        }

        public TaskRunner(EventTracker tracker, String id) {
            this.kind = 18;
            this.receiver = tracker;
            this.argument = id;
        }

        /**
         * Sets kind 19, which run() reaches through its default branch.
         */
        public TaskRunner(QualityRequest request, Object response) {
            this.kind = 19;
            this.receiver = request;
            this.argument = response;
        }

        public TaskRunner(AudioEventListener.Dispatcher dispatcher, String decoderName) {
            this.kind = 4;
            this.receiver = dispatcher;
            this.argument = decoderName;
        }

        /**
         * Kinds 14 and 13 both take a ValueProvider; the receiver type, LazyValueSet or
         * DeferredProvider, decides which one is set.
         */
        public TaskRunner(LazyValueSet valueSet, ValueProvider provider) {
            this.kind = 14;
            this.receiver = valueSet;
            this.argument = provider;
        }

        public TaskRunner(DeferredProvider deferredProvider, ValueProvider provider) {
            this.kind = 13;
            this.receiver = deferredProvider;
            this.argument = provider;
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so nothing is checked at runtime. Because T
            // is inferred as RuntimeException at the call site, callers need no throws clause, yet
            // the original Throwable is what gets thrown.
            throw (T) thrown;
        }
    }
