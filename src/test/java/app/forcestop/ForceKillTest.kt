/*
 * Robolectric tests of the force-stop run and the whitelist screen. setUp installs Alpha, Beta and
 * Gamma, marks MainApp active, empties the whitelist and lets Robolectric bind real services.
 * startKillingSetup then enables the accessibility service and serves each service a run binds. In
 * a run, openForceKill waits for the app list and selectAndKill selects rows and presses kill.
 * runThroughSettings then takes each started activity, answers app-details intents through
 * FakeSettings and stops at the result page. FakeSettings records the packages opened, clicked and
 * stopped, plus the overlay counts, for the tests to compare with the selection.
 */
package app.forcestop

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Service
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.RecyclerView
import app.forcestop.prefs.PrefsUtils
import app.forcestop.service.KillNotificationService
import app.forcestop.service.KillerAnalyticsReportService
import app.forcestop.service.KillerOverlayService
import app.forcestop.service.KillerRunnerService
import app.forcestop.ui.activity.ForceKillActivity
import app.forcestop.ui.activity.KillingAppsResultActivity
import app.forcestop.ui.activity.WhitelistActivity
import app.forcestop.ui.widget.RunningAppsListRecyclerViewAdapter
import app.forcestop.ui.widget.WhitelistAppsListRecyclerViewAdapter
import com.cookiedevs.killapps.R
import com.galvozo.forcestop.sdk.components.service.ForceStopAccessibilityDelegateService
import com.galvozo.forcestop.sdk.components.service.ForceStopAccessibilityService
import java.util.concurrent.CopyOnWriteArrayList
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityNodeInfo
import org.robolectric.shadows.ShadowAccessibilityRecord

/**
 * Force kill and whitelist. The system Settings app is played by [FakeSettings]:
 * when the engine opens an app's details page it hands the accessibility service that screen's
 * node tree; the engine finds and clicks the buttons itself.
 */
@RunWith(RobolectricTestRunner::class)
class ForceKillTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers of the services this test served, kept so tearDown can destroy them and overlay
     * can find the overlay service.
     */
    private val services = ArrayList<ServiceController<out Service>>()
    /**
     * Activity controllers built by this test; close removes one after destroying it.
     */
    private val activities = ArrayList<ActivityController<*>>()
    /**
     * lateinit because only tests that call startKillingSetup create it, so tearDown checks
     * isInitialized first.
     */
    private lateinit var accessibility: ForceStopAccessibilityService

    @Before
    fun setUp() {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        install("com.example.gamma", "Gamma")
        MainApp.instance.isActive = true
        // Empty, so no app is left out of the lists because of an earlier test.
        PrefsUtils.whiteList = emptySet()
        // Services the test does not hand out itself are created and bound as the system would
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @After
    fun tearDown() {
        // ForceKillActivity binds its two services, and a cancelled run asks the engine to stop, on
        // threads that block until each bind answers: those end with this test too
        services.forEach { runCatching { it.destroy() } }
        closeAll()
        // Called directly, since the service was built without a kept controller.
        if (::accessibility.isInitialized) accessibility.onDestroy()
        // Runs whatever the destroys posted to the main looper.
        idle()
        // Cleared so later test classes in the same JVM do not bind real services.
        System.clearProperty("robolectric.bindRealServices")
    }

    @Test
    fun selectedAppsAreStoppedOneByOneAndCounted() {
        val settings = startKillingSetup()
        val activity = openForceKill()
        // All three installed apps, in label order.
        assertEquals(listOf("Alpha", "Beta", "Gamma"), shownApps(activity))

        selectAndKill(activity, "Alpha", "Gamma")
        val result = runThroughSettings(settings)

        assertEquals(listOf("com.example.alpha", "com.example.gamma"), settings.stopped)
        // Counts starting with "0/" come before any stop and are dropped, and distinct collapses
        // repeats. For example, a recorded 0/2, 1/2, 1/2, 2/2 becomes [1/2, 2/2].
        assertEquals(listOf("1/2", "2/2"), settings.overlayCounts.filter { !it.startsWith("0/") }.distinct())
        // The default −1 makes a missing extra fail.
        assertEquals(2, result.getIntExtra("extra_kill_apps_count", -1))
        // The result page hands its count on to the common result page
        val page = Robolectric.buildActivity(KillingAppsResultActivity::class.java, result).also { activities += it }.setup()
        // Waits for the intent whose extra_info_content is the formatted "killed" string for 2.
        val next = waitForActivity(page.get().getString(R.string.killed, "2"))
        assertEquals(page.get().getString(R.string.killed, "2"), next.getStringExtra("extra_info_content"))
    }

    @Test
    fun cancelFromTheOverlayStopsTheRun() {
        val settings = startKillingSetup()
        // Runs inside open when the engine asks for a package. For Beta it clicks cancel and
        // returns false, so Beta's screen never appears while the cancel arrives.
        settings.onOpen = { pkg ->
            // The user cancels on the overlay while the second app's screen is loading
            if (pkg == "com.example.beta") overlayCancelButton().performClick()
            pkg != "com.example.beta"
        }
        val activity = openForceKill()
        selectAndKill(activity, "Alpha", "Beta", "Gamma")
        val result = runThroughSettings(settings)

        // Only Alpha stopped, and Gamma's page was never opened, so the run ended at the cancel.
        assertEquals(listOf("com.example.alpha"), settings.stopped)
        assertTrue(settings.opened.none { it == "com.example.gamma" })
        assertEquals(1, result.getIntExtra("extra_kill_apps_count", -1))
    }

    @Test
    fun appWithoutAnEnabledForceStopButtonIsSkipped() {
        val settings = startKillingSetup()
        // Beta's Force stop button is built disabled; its listener ignores clicks while disabled,
        // so clicked stays free of Beta even if the engine tries.
        settings.disabled += "com.example.beta"
        val activity = openForceKill()
        selectAndKill(activity, "Alpha", "Beta")
        val result = runThroughSettings(settings)

        assertEquals(listOf("com.example.alpha"), settings.stopped)
        assertTrue(settings.clicked.none { it == "com.example.beta" })
        // Only Alpha counts; skipping Beta does not end the run.
        assertEquals(1, result.getIntExtra("extra_kill_apps_count", -1))
    }

    @Test
    fun whitelistIsSavedAndShownAgain() {
        // A fourth app for this test only.
        install("com.example.delta", "Delta")
        var whitelist = openWhitelist()
        // Header "whitelisted (0)", header "not whitelisted", then the four apps
        assertEquals(listOf("Alpha", "Beta", "Delta", "Gamma"), whitelistRows(whitelist, whitelisted = false))
        // Moves Beta into the whitelisted group.
        rowOf(whitelist, "Beta").findViewById<View>(R.id.button_whitelist_it).performClick()
        idle()
        // Closing saves; the reopened screen must read the saved state back.
        close(whitelist)

        whitelist = openWhitelist()
        assertEquals(listOf("Beta"), whitelistRows(whitelist, whitelisted = true))
        assertEquals(listOf("Alpha", "Delta", "Gamma"), whitelistRows(whitelist, whitelisted = false))
        assertEquals(setOf("com.example.beta"), PrefsUtils.whiteList)
    }

    @Test
    fun anAppRemovedWhileTheWhitelistIsShownCrashesNothing() {
        // Copy-on-write, since the handler may append from any thread.
        val crashes = CopyOnWriteArrayList<Throwable>()
        val host = Thread.getDefaultUncaughtExceptionHandler()
        // Records uncaught exceptions from every thread instead of letting them end the run; the
        // finally block restores the earlier handler.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val whitelist = openWhitelist()
            // Beta leaves the package manager while its row is still in the list.
            shadowOf(app.packageManager).deletePackage("com.example.beta")
            // moving Alpha binds every row again, Beta's too
            rowOf(whitelist, "Alpha").findViewById<View>(R.id.button_whitelist_it).performClick()
            val list = whitelist.findViewById<RecyclerView>(R.id.recyclerView)
            layout(list)
            val rows = (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? WhitelistAppsListRecyclerViewAdapter.AppInfoViewHolder }
            // Ends when a crash is recorded or a row has lost its app info, i.e. Beta's row was
            // rebound after its package was gone.
            waitFor { crashes.isNotEmpty() || rows.any { it.appInfo == null } }
            // Compared with an empty list, so a failure prints the caught throwables.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(host)
        }
    }

    @Test
    fun backInSelectionLeavesOnlyTheSelection() {
        startKillingSetup()
        val activity = openForceKill()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_running_apps)
        layout(list)
        row(list, "Alpha").binding.wrapped.performLongClick()
        idle()
        activity.onBackPressed()
        // Back must only leave selection: filterMode is no longer 1 and the activity is still
        // running.
        assertTrue(activity.runningAppsAdapter.filterMode != 1 && !activity.isFinishing)
    }

    @Test
    fun forceKillLeavesWhitelistedAppsOut() {
        val whitelist = openWhitelist()
        // Gamma whitelisted; close saves it before the kill screen opens.
        rowOf(whitelist, "Gamma").findViewById<View>(R.id.button_whitelist_it).performClick()
        idle()
        close(whitelist)

        startKillingSetup()
        val activity = openForceKill()
        // Gamma is left out of the kill list.
        assertEquals(listOf("Alpha", "Beta"), shownApps(activity))
    }

    // ---- the app's side

    /** Turns the accessibility service on and makes every service the run binds reachable. */
    private fun startKillingSetup(): FakeSettings {
        val am = app.getSystemService(AccessibilityManager::class.java)
        shadowOf(am).setEnabled(true)
        val info = AccessibilityServiceInfo()
        // AccessibilityServiceInfo has no public setter for its ResolveInfo, so reflection sets
        // the private field. The info then names this app's accessibility service, and the enabled
        // list shows it as on.
        AccessibilityServiceInfo::class.java.getDeclaredField("mResolveInfo").apply { isAccessible = true }
            .set(info, ResolveInfo().apply {
                serviceInfo = ServiceInfo().apply { packageName = app.packageName; name = ForceStopAccessibilityService::class.java.name }
            })
        shadowOf(am).setEnabledAccessibilityServiceList(listOf(info))

        services += serve(ForceStopAccessibilityDelegateService::class.java)
        services += serve(KillerRunnerService::class.java)
        services += serve(KillerOverlayService::class.java)
        services += serve(KillerAnalyticsReportService::class.java)
        services += serve(KillNotificationService::class.java)
        // The system binds the accessibility service once the user has turned it on
        accessibility = Robolectric.buildService(ForceStopAccessibilityService::class.java).create().get()
        ForceStopAccessibilityService::class.java.getDeclaredMethod("onServiceConnected")
            .apply { isAccessible = true }.invoke(accessibility)
        // A fresh FakeSettings with nothing recorded.
        return FakeSettings()
    }

    private fun openForceKill(): ForceKillActivity {
        val intent = Intent(app, ForceKillActivity::class.java).putExtra("from", "test")
        val controller = Robolectric.buildActivity(ForceKillActivity::class.java, intent).also { activities += it }.setup()
        val activity = controller.get()
        // Waits until the adapter has loaded either its shown apps or its full list.
        waitFor { !activity.runningAppsAdapter.displayedApps.isEmpty() || activity.runningAppsAdapter.allApps.isNotEmpty() }
        return activity
    }

    private fun shownApps(activity: ForceKillActivity) = activity.runningAppsAdapter.displayedApps.map { it.label }

    /** Long-press enters selection, each row's check box selects it, then the kill button. */
    private fun selectAndKill(activity: ForceKillActivity, vararg labels: String) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_running_apps)
        layout(list)
        // The long-press on the first label enters selection; the loop then clicks every label's
        // checkbox, the first one included.
        row(list, labels[0]).binding.wrapped.performLongClick()
        idle()
        for (label in labels) {
            // Laid out again each round, since a selection change can rebind the rows.
            layout(list)
            row(list, label).binding.wrapped.getCheckBox().performClick()
            idle()
        }
        activity.findViewById<View>(R.id.kill_quick_button).performClick()
    }

    private fun row(list: RecyclerView, label: String): RunningAppsListRecyclerViewAdapter.AppItemViewHolder {
        for (i in 0 until list.childCount) {
            val holder = list.getChildViewHolder(list.getChildAt(i))
            // Header or other holder types are skipped; only app rows with a matching label count.
            if (holder is RunningAppsListRecyclerViewAdapter.AppItemViewHolder && holder.app?.label == label) return holder
        }
        throw AssertionError("no row $label")
    }

    /** Runs the main thread while the engine works; the fake Settings answers each page it opens. */
    private fun runThroughSettings(settings: FakeSettings): Intent {
        var result: Intent? = null
        // Up to 60 s. Each pass takes at most one started activity: app-details intents are
        // answered through settings, any other intent is dropped, and the loop ends on the result
        // page intent.
        waitFor(60_000) {
            val started = shadowOf(app).nextStartedActivity
            if (started != null) {
                when {
                    started.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS -> {
                        // Idled first, so the overlay shows this step's count before it is
                        // recorded.
                        idle()
                        overlayCount()?.let { settings.overlayCounts += it }
                        // The scheme-specific part of "package:com.example.alpha" is
                        // "com.example.alpha".
                        settings.open(started.data!!.schemeSpecificPart)
                    }
                    started.component?.className == KillingAppsResultActivity::class.java.name -> {
                        idle()
                        overlayCount()?.let { settings.overlayCounts += it }
                        result = started
                    }
                }
            }
            result != null
        }
        // The !! throws if the loop ended without a result page.
        return result!!
    }

    private fun waitForActivity(content: String): Intent {
        var found: Intent? = null
        waitFor(15_000) {
            val started = shadowOf(app).nextStartedActivity
            // Other started intents are taken and dropped while waiting.
            if (started?.getStringExtra("extra_info_content") == content) found = started
            found != null
        }
        return found!!
    }

    /**
     * single requires exactly one served overlay service, which startKillingSetup provides.
     */
    private fun overlay() = services.map { it.get() }.filterIsInstance<KillerOverlayService>().single()

    /** What the overlay window says: "done/total". */
    private fun overlayCount(): String? = overlay().layoutBinding?.root?.contentDescription?.toString()

    private fun overlayCancelButton(): View = overlay().layoutBinding!!.buttonBottom

    private fun openWhitelist(): WhitelistActivity {
        val controller = Robolectric.buildActivity(WhitelistActivity::class.java).also { activities += it }.setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // More than 2 items means at least one app row besides the two headers.
        waitFor { (list.adapter as WhitelistAppsListRecyclerViewAdapter).itemCount > 2 }
        layout(list)
        idle()
        return activity
    }

    private fun close(activity: WhitelistActivity) {
        // Matched by identity among the controllers this test built.
        val controller = activities.first { it.get() === activity }
        // Leaving the screen saves the whitelist
        controller.pause()
        // Pausing saves the whitelist; the wait needs it non-empty, so close only returns after
        // something was whitelisted.
        waitFor { PrefsUtils.whiteList.isNotEmpty() }
        controller.stop().destroy()
        activities.remove(controller)
    }

    /** The labels shown under one header, in order. */
    private fun whitelistRows(activity: WhitelistActivity, whitelisted: Boolean): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as WhitelistAppsListRecyclerViewAdapter
        // state.first is taken as the whitelisted group, with its header at position 0.
        val state = adapter.currentState
        layout(list)
        idle()
        val holders = (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? WhitelistAppsListRecyclerViewAdapter.AppInfoViewHolder }
        // Labels are filled in after binding, so this waits until every visible app row has text.
        waitFor { holders.all { it.binding.label.text.isNotEmpty() } }
        val labels = holders.map { it.bindingAdapterPosition to it.binding.label.text.toString() }
        // A position up to first.size counts as whitelisted; anything after is not. With one
        // whitelisted app, position 1 is whitelisted, position 2 is the second header, and 3
        // onward are the rest. Headers are left out because they are not AppInfoViewHolders.
        return labels.filter { (position, _) -> (position <= state.first.size) == whitelisted }.map { it.second }
    }

    private fun rowOf(activity: WhitelistActivity, label: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        layout(list)
        idle()
        var row: View? = null
        waitFor {
            // Searches the laid-out children on each pass, since rows may rebind while waiting.
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<android.widget.TextView>(R.id.label)?.text?.toString() == label }
            row != null
        }
        return row!!
    }

    private fun layout(list: RecyclerView) {
        // An exact 1080×4000 size, so the rows of these tests are laid out together.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    /**
     * Defaults to 10 s; runThroughSettings stretches it to 60 s for a whole run.
     */
    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) = runUntil("the app", timeoutMs, Duration.ZERO, done)

    /** The app-details screens of Settings: a force-stop button, then its confirm dialog. */
    private inner class FakeSettings {
        // Copy-on-write lists, so appends and the test's reads may happen on different threads.
        val opened = CopyOnWriteArrayList<String>()
        val clicked = CopyOnWriteArrayList<String>()
        val stopped = CopyOnWriteArrayList<String>()
        val disabled = HashSet<String>()
        // Overlay texts recorded at each step, in order, duplicates included.
        val overlayCounts = ArrayList<String>()
        /** Says whether the screen shows up at all. */
        var onOpen: (String) -> Boolean = { true }

        fun open(pkg: String) {
            opened += pkg
            if (!onOpen(pkg)) return
            // The Force stop button is enabled unless the package is listed in disabled. Its click
            // records the package and shows a confirm screen, whose OK records the stop.
            show(screen(button("Force stop", "com.android.settings:id/button2", pkg !in disabled) {
                clicked += pkg
                show(screen(button("OK", "android:id/button1", true) { stopped += pkg }))
            }))
        }

        private fun screen(vararg children: AccessibilityNodeInfo): AccessibilityNodeInfo {
            val root = AccessibilityNodeInfo.obtain()
            root.packageName = "com.android.settings"
            // Settings' package name goes on the root only; the buttons are its children.
            children.forEach { Shadow.extract<ShadowAccessibilityNodeInfo>(root).addChild(it) }
            return root
        }

        private fun button(text: String, id: String, enabled: Boolean, onClick: () -> Unit): AccessibilityNodeInfo {
            val node = AccessibilityNodeInfo.obtain()
            node.text = text
            node.viewIdResourceName = id
            node.isEnabled = enabled
            node.isClickable = true
            // Answers true for every action but runs onClick only for an enabled click, so a
            // disabled button is recorded as neither clicked nor stopped.
            Shadow.extract<ShadowAccessibilityNodeInfo>(node).setOnPerformActionListener { action, _ ->
                if (action == AccessibilityNodeInfo.ACTION_CLICK && node.isEnabled) onClick()
                true
            }
            return node
        }

        /** The window appears: Settings' accessibility event reaches the app's service. */
        private fun show(root: AccessibilityNodeInfo) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
            event.packageName = "com.android.settings"
            Shadow.extract<ShadowAccessibilityRecord>(event).setSourceNode(root)
            // Delivered straight to the service's callback on the calling thread, so any clicks it
            // performs run before show returns.
            accessibility.onAccessibilityEvent(event)
        }
    }
}
