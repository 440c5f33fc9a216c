/*
 * Bundles many unrelated single-purpose callbacks into one class: each constructor stores one
 * target object and a fixed numeric kind, and each interface method either switches on kind or
 * assumes one kind, casts the target and runs that behaviour. Behaviours include deleting crash
 * report files after a send attempt, releasing a latch, applying system-bar insets to views,
 * posting gzip JSON over HTTP and mapping failures to status codes, grouping cursor rows by id,
 * reacting to boolean results, reloading config or rescheduling work, and finishing ad SDK setup.
 * An instance must only be handed to the interface whose method handles its kind. Otherwise the
 * cast in that method, or in its fallback branch, throws ClassCastException. Both fields are set
 * once in a constructor and never change.
 */
package androidx.media2.player

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.media2.common.SessionPlayer
import androidx.recyclerview.widget.RecyclerView
import app.forcestop.ui.activity.BatterySaveActivity
import app.forcestop.ui.activity.CpuCoolerActivity
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.activity.KillingAppsResultActivity
import app.forcestop.ui.activity.WelcomeActivity
import app.forcestop.ui.activity.WhitelistActivity
import app.openad.AppOpenAdLoader
import callbacks.Callback
import cct.CctTransportBackend
import cctmodel.JsonParser
import cctmodel.ReadResult
import com.mopub.common.MoPub
import com.mopub.common.SdkInitializationListener
import com.tencent.mmkv.MMKV
import contexts.CoroutineContexts
import crashlytics.CrashlyticsHolder
import crashlytics.CrashlyticsNativeComponent
import descriptor.EncodingException
import eventstore.ConfigStore
import eventstore.LogDatabase
import app.ui.FaqFragment
import inject.Deferred
import inject.Provider
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import jsonencoding.JsonEncoder
import killapps.KillAllCoroutine
import launching.CoroutineLauncher
import logging.Logging
import mediation.ConsentCallback
import filesort.ReportFilter
import filesort.ReportFiles
import reports.Report
import reports.ReportSender
import scheduling.PendingWork
import synchronization.Guard
import tasks.Continuation
import tasks.SuccessContinuation
import tasks.Task
import tasks.Tasks
import util.Logger
import windowinsets.InsetsSnapshot
import windowinsets.OnApplyInsetsListener

// Shared callback; [kind] selects which target and behaviour apply.
class j0_2 : MediaPlayer.j0_2, Callback, MMKV.a_2, androidx.lifecycle.s_2, OnApplyInsetsListener,
    Guard.CriticalSection, LogDatabase.Function, Deferred.DeferredHandler, Continuation, SuccessContinuation,
    SdkInitializationListener {
    /**
     * Fixed per constructor (for example 17 for a ReportSender, 18 for a CountDownLatch) and read
     * by every multi-branch method to pick its branch.
     */
    val kind: Int
    /**
     * The single object each behaviour acts on. Only the ConsentCallback constructor passes a
     * value that may be null.
     */
    val target: Any?

    constructor(reportSender: ReportSender) {
        this.kind = 17
        this.target = reportSender
    }

    /**
     * For kind 17, returns Boolean true when the enqueue task succeeded and false otherwise. Any
     * other kind treats the target as a CountDownLatch, releases one count and returns null
     * whatever the task outcome was.
     */
    override fun handleResult(task: Task<*>): Any? {
        when (kind) {
            17 -> {
                val sender = this.target as ReportSender
                var d: Task<*> = task
                var z1: Boolean
                if (d.isSuccessful()) {
                    // The task result must be a Report. Its session id selects which files get
                    // removed.
                    val report = d.getResult() as Report
                    val str = android.support.v4.media.a_2.a("Crashlytics report successfully enqueued to DataTransport: ")
                        .append(report.getSessionId()).toString()
                    // Level 3 is Log.DEBUG, so the message is only written when debug logging is
                    // enabled for this tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", str, null as Throwable?)
                    }
                    val reportFiles = sender.reportFiles
                    val s = report.getSessionId()
                    // One session filter is applied to the reports, priority reports and native
                    // reports directories, and the matches are merged into one list. For session
                    // "abc", every matching file in all three directories is removed.
                    val filter = ReportFilter(s)
                    val reportsDirFiles = ReportFiles.listFiles(reportFiles.reportsDir, filter)
                    // The merged result is cast to ArrayList, so combine must return that concrete
                    // type.
                    val list = ReportFiles.combine(
                        reportsDirFiles,
                        ReportFiles.listFiles(reportFiles.priorityReportsDir, filter),
                        ReportFiles.listFiles(reportFiles.nativeReportsDir, filter)
                    ) as java.util.ArrayList<File>
                    val iterator = list.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            val file = iterator.next()
                            // The boolean result of delete is ignored. A file that cannot be
                            // removed stays on disk and the loop continues.
                            file.delete()
                        } else {
                            break
                        }
                    }
                    z1 = true
                } else {
                    // On failure nothing is deleted, so the session's files remain on disk and the
                    // task's exception is attached to the warning.
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        d.getException()
                    )
                    z1 = false
                }
                return java.lang.Boolean.valueOf(z1)
            }
            else -> {
                // This fallback serves kind 18. The latch must have been built with a count for
                // countDown to release a waiter.
                val latch = this.target as CountDownLatch
                latch.countDown()
                return null
            }
        }
    }

    constructor(activity: WelcomeActivity) {
        this.kind = 7
        this.target = activity
    }

    constructor(activity: BatterySaveActivity) {
        this.kind = 3
        this.target = activity
    }

    constructor(activity: WhitelistActivity) {
        this.kind = 8
        this.target = activity
    }

    constructor(activity: CpuCoolerActivity) {
        this.kind = 4
        this.target = activity
    }

    constructor(rowsById: Map<*, *>) {
        this.kind = 15
        this.target = rowsById
    }

    constructor(backend: CctTransportBackend) {
        this.kind = 10
        this.target = backend
    }

    constructor(pendingWork: PendingWork) {
        this.kind = 12
        this.target = pendingWork
    }

    constructor(fragment: FaqFragment) {
        this.kind = 9
        this.target = fragment
    }

    constructor(loader: AppOpenAdLoader) {
        this.kind = 1
        this.target = loader
    }

    constructor(listener: MediaPlayer.z) {
        this.kind = 0
        this.target = listener
    }

    constructor(latch: CountDownLatch) {
        this.kind = 18
        this.target = latch
    }

    constructor(activity: KillQuickActivity) {
        this.kind = 5
        this.target = activity
    }

    /**
     * Each branch moves views clear of the system bars and returns a fresh snapshot on which only
     * the system-bar insets are set. Kind 7 serves WelcomeActivity, kind 8 WhitelistActivity, and
     * any other kind is treated as FaqFragment.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: InsetsSnapshot): InsetsSnapshot {
        when (kind) {
            7 -> {
                val b = target as WelcomeActivity
                // 7 selects the system bars
                val systemBars = windowInsets.getInsets(7)
                // The button's margin is rebuilt from the stored base value on every call, so
                // repeated inset dispatches do not accumulate. With a base of 24 and a bottom
                // inset of 48, the margin becomes 72. The base value must be a non-null Int or the
                // cast fails.
                val buttonBottomMargin = (b.bottomMargin.value as Int) + systemBars.bottom
                val toolbar = b.mBinding.toolbar
                val marginLayoutParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                // The toolbar's top margin is replaced by the inset top, not added to it. Start,
                // end and bottom are read and written back unchanged.
                val top = systemBars.top
                val marginStart = marginLayoutParams.marginStart
                val marginEnd = marginLayoutParams.marginEnd
                val bottomMargin = marginLayoutParams.bottomMargin
                marginLayoutParams.marginStart = marginStart
                marginLayoutParams.topMargin = top
                marginLayoutParams.marginEnd = marginEnd
                marginLayoutParams.bottomMargin = bottomMargin
                // Reassigning the params is what makes the view pick up the changed margins on its
                // next layout.
                toolbar.setLayoutParams(marginLayoutParams)
                val killAllButton = b.mBinding.killAllButton
                val marginLayoutParams2 = killAllButton.layoutParams as ViewGroup.MarginLayoutParams
                val buttonMarginStart = marginLayoutParams2.marginStart
                val buttonTopMargin = marginLayoutParams2.topMargin
                val buttonMarginEnd = marginLayoutParams2.marginEnd
                // Only the button's bottom margin changes. Start, top and end keep their current
                // values.
                marginLayoutParams2.marginStart = buttonMarginStart
                marginLayoutParams2.topMargin = buttonTopMargin
                marginLayoutParams2.marginEnd = buttonMarginEnd
                marginLayoutParams2.bottomMargin = buttonBottomMargin
                killAllButton.setLayoutParams(marginLayoutParams2)
                val builder: InsetsSnapshot.Builder
                // The builder subclass is chosen by API level: 30 and up, 29, or the base builder
                // for anything older.
                if (Build.VERSION.SDK_INT >= 30) {
                    builder = InsetsSnapshot.Builder30()
                } else {
                    if (Build.VERSION.SDK_INT >= 29) {
                        builder = InsetsSnapshot.Builder29()
                    } else {
                        builder = InsetsSnapshot.BuilderBase()
                    }
                }
                builder.setInsets(7, systemBars)
                return builder.build()
            }
            8 -> {
                val b = target as WhitelistActivity
                // Same toolbar top-margin adjustment as kind 7, with no bottom button to offset.
                val systemBars = windowInsets.getInsets(7)
                val toolbar = b.binding.toolbar
                val marginLayoutParams3 = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                val top = systemBars.top
                val marginStart = marginLayoutParams3.marginStart
                val marginEnd = marginLayoutParams3.marginEnd
                val bottomMargin = marginLayoutParams3.bottomMargin
                marginLayoutParams3.marginStart = marginStart
                marginLayoutParams3.topMargin = top
                marginLayoutParams3.marginEnd = marginEnd
                marginLayoutParams3.bottomMargin = bottomMargin
                toolbar.setLayoutParams(marginLayoutParams3)
                val builder: InsetsSnapshot.Builder
                if (Build.VERSION.SDK_INT >= 30) {
                    builder = InsetsSnapshot.Builder30()
                } else {
                    if (Build.VERSION.SDK_INT >= 29) {
                        builder = InsetsSnapshot.Builder29()
                    } else {
                        builder = InsetsSnapshot.BuilderBase()
                    }
                }
                builder.setInsets(7, systemBars)
                return builder.build()
            }
            else -> {
                val b = target as FaqFragment
                // Fallback for kind 9. The target must be a FaqFragment.
                val systemBars = windowInsets.getInsets(7)
                val faqRecycler: View = b.mBinding.faqRecycler as RecyclerView
                val bottom = systemBars.bottom
                // Bottom padding is replaced by the inset bottom, so a bottom inset of 48 gives
                // exactly 48 and keeps the left, top and right padding. Padding rather than margin
                // lets the list scroll beneath the bar.
                faqRecycler.setPadding(faqRecycler.getPaddingLeft(), faqRecycler.getPaddingTop(), faqRecycler.getPaddingRight(), bottom)
                val builder: InsetsSnapshot.Builder
                if (Build.VERSION.SDK_INT >= 30) {
                    builder = InsetsSnapshot.Builder30()
                } else {
                    if (Build.VERSION.SDK_INT >= 29) {
                        builder = InsetsSnapshot.Builder29()
                    } else {
                        builder = InsetsSnapshot.BuilderBase()
                    }
                }
                builder.setInsets(7, systemBars)
                return builder.build()
            }
        }
    }

    override fun e(callback: SessionPlayer.a_2) {
        // Does not check kind, so it is valid only for kind 0. It passes a value read from the
        // target plus null for the remaining two arguments.
        callback.onPlaylistChanged((target as MediaPlayer.z).`this$0`, null, null)
    }

    constructor(crashlyticsHolder: CrashlyticsHolder) {
        this.kind = 16
        this.target = crashlyticsHolder
    }

    /**
     * Does not check kind. The target must be the CrashlyticsHolder from the kind 16 constructor.
     * If the provider yields null, null is stored.
     */
    override fun onComplete(provider: Provider) {
        val crashlyticsHolder = this.target as CrashlyticsHolder
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null as Throwable?)
        }
        crashlyticsHolder.nativeComponent.set(provider.get() as CrashlyticsNativeComponent?)
    }

    /**
     * Kind 10 performs one HTTP POST and returns an HttpResponse. Any other kind, meaning 15,
     * fills the target map from a Cursor and returns null.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            10 -> {
                val cctTransportBackend = this.target as CctTransportBackend
                val request = obj as CctTransportBackend.HttpRequest
                Logging.debugFormat("CctTransportBackend", "Making request to: %s", request.url)
                // The cast requires the request URL to use an HTTP-based scheme.
                val openConnection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is a fixed 30 seconds in milliseconds, while the read
                // timeout comes from the backend.
                openConnection.setConnectTimeout(30000)
                openConnection.setReadTimeout(cctTransportBackend.readTimeout)
                openConnection.setDoOutput(true)
                // Redirects are not followed automatically, so 301, 302 and 307 reach the status
                // check below and are returned together with their Location.
                openConnection.setInstanceFollowRedirects(false)
                openConnection.setRequestMethod("POST")
                openConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"))
                // The request body is sent gzip-compressed. Because gzip is also accepted, the
                // response body may be compressed, which the reading code handles.
                openConnection.setRequestProperty("Content-Encoding", "gzip")
                openConnection.setRequestProperty("Content-Type", "application/json")
                openConnection.setRequestProperty("Accept-Encoding", "gzip")
                val str = request.apiKey
                // The API key header is sent only when a key is present.
                if (str != null) {
                    openConnection.setRequestProperty("X-Goog-Api-Key", str)
                }
                try {
                    // The nested use blocks close the gzip stream before the output stream, which
                    // writes the gzip trailer before the request is completed.
                    openConnection.getOutputStream().use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipOutputStream ->
                            (cctTransportBackend.dataEncoder as JsonEncoder).encode(
                                request.body,
                                BufferedWriter(OutputStreamWriter(gzipOutputStream))
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are IOException subclasses, so
                    // they must be caught before the generic IOException to be reported as 500
                    // instead of 400.
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading the status completes the exchange. Errors thrown from here on are not
                // caught in this method and reach the caller.
                val responseCode = openConnection.getResponseCode()
                Logging.debug("CctTransportBackend", "Status Code: $responseCode")
                Logging.debug("CctTransportBackend", "Content-Type: " + openConnection.getHeaderField("Content-Type"))
                Logging.debug("CctTransportBackend", "Content-Encoding: " + openConnection.getHeaderField("Content-Encoding"))
                // A redirect returns its code with the Location header parsed as a URL. A redirect
                // without that header makes the URL constructor throw.
                if (responseCode == 302 || (responseCode == 301 || responseCode == 307)) {
                    return CctTransportBackend.HttpResponse(responseCode, URL(openConnection.getHeaderField("Location")), 0L)
                }
                // Any other non-200 status returns the code with no redirect and a wait of 0. Only
                // status 200 reads the body.
                return if (responseCode != 200) CctTransportBackend.HttpResponse(responseCode, null, 0L) else {
                    openConnection.getInputStream().use { inputStream ->
                        val inputStream2 = if ("gzip" == openConnection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        inputStream2.use { responseStream ->
                            val waitMillis = (JsonParser.parse(BufferedReader(InputStreamReader(responseStream))) as ReadResult).waitMillis
                            CctTransportBackend.HttpResponse(responseCode, null, waitMillis)
                        }
                    }
                }
            }
            else -> {
                // Fallback for kind 15. Column 0 is the grouping id, and columns 1 and 2 become a
                // LogRow. The cursor is only read and not closed, so closing it stays with the
                // caller.
                val map = this.target as MutableMap<Long, MutableSet<LogDatabase.LogRow>?>
                val cursor = obj as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map.get(id)
                    // A set is created the first time an id appears. Rows with ids 5, 5, 7 produce
                    // an entry for 5 with two rows and an entry for 7 with one.
                    if (set == null) {
                        set = HashSet()
                        map.put(id, set)
                    }
                    set.add(LogDatabase.LogRow(cursor.getString(1), cursor.getString(2), null))
                }
                return null
            }
        }
    }

    /**
     * The argument must be a non-null Boolean. Only true triggers any action, and false is ignored
     * for every kind.
     */
    override fun f(obj: Any?) {
        when (kind) {
            3 -> {
                val batterySaveActivity = this.target as BatterySaveActivity
                val bool = obj as java.lang.Boolean
                if (bool.booleanValue()) {
                    val service = batterySaveActivity.boundService
                    // Kinds 3, 4 and 5 act only if the activity currently holds a bound service.
                    // Otherwise the result is dropped.
                    if (service != null) {
                        service.setWorkingState()
                    }
                }
            }
            4 -> {
                val cpuCoolerActivity = this.target as CpuCoolerActivity
                val bool2 = obj as java.lang.Boolean
                if (bool2.booleanValue()) {
                    val service = cpuCoolerActivity.boundService
                    if (service != null) {
                        service.setWorkingState()
                    }
                }
            }
            5 -> {
                val killQuickActivity = this.target as KillQuickActivity
                val bool = obj as java.lang.Boolean
                if (bool.booleanValue()) {
                    val service = killQuickActivity.boundService
                    if (service != null) {
                        service.setWorkingState()
                    }
                }
            }
            else -> {
                // Fallback for kind 6. On true, it launches KillAllCoroutine on the background
                // context with the activity as the launching scope.
                val killingAppsResultActivity = this.target as KillingAppsResultActivity
                val bool3 = obj as java.lang.Boolean
                if (bool3.booleanValue()) {
                    CoroutineLauncher.launch(
                        killingAppsResultActivity, CoroutineContexts.background, 0,
                        KillAllCoroutine(killingAppsResultActivity, null), 2,
                        null
                    )
                }
            }
        }
    }

    /**
     * Kind 11 returns whatever the ConfigStore loads. Any other kind, meaning 12, reschedules work
     * and returns null.
     */
    override fun run(): Any? {
        when (kind) {
            11 -> {
                return (target as ConfigStore).load()
            }
            else -> {
                val pendingWork = target as PendingWork
                // Each active context is handed to the scheduler with the same argument 1. An
                // empty list schedules nothing.
                val contexts = pendingWork.store.loadActiveContexts()
                val iterator = contexts.iterator()
                while (iterator.hasNext()) {
                    pendingWork.scheduler.schedule(iterator.next(), 1)
                }
                return null
            }
        }
    }

    /**
     * Ignores its argument and returns an already-completed task holding the config result given
     * to the kind 19 constructor.
     */
    override fun toTask(result: Any?): Task<*> {
        val configResult = this.target as com.google.firebase.remoteconfig.internal.a_2.a_3
        return Tasks.forResult(configResult)
    }

    constructor(context: Context) {
        this.kind = 2
        this.target = context
    }

    constructor(activity: KillingAppsResultActivity) {
        this.kind = 6
        this.target = activity
    }

    constructor(configResult: com.google.firebase.remoteconfig.internal.a_2.a_3) {
        this.kind = 19
        this.target = configResult
    }

    constructor(configStore: ConfigStore) {
        this.kind = 11
        this.target = configStore
    }

    constructor(consentCallback: ConsentCallback?) {
        this.kind = 20
        this.target = consentCallback
    }

    /**
     * Valid only for kind 20. When the SDK reports that a consent dialog should be shown, it calls
     * grantConsent in place of showing the dialog, then logs and notifies the callback if one was
     * supplied.
     */
    override fun onInitializationFinished() {
        val consentCallback = this.target as ConsentCallback?
        val personalInformationManager = MoPub.getPersonalInformationManager()
        if (personalInformationManager != null) {
            if (personalInformationManager.shouldShowConsentDialog()) {
                personalInformationManager.grantConsent()
            }
        }
        Logger.log(4, "Combo", "initialized")
        if (consentCallback != null) consentCallback.onInitialized()
    }
}
