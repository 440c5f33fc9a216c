/*
 * Runs the optimizer tools under Robolectric and checks which packages they stop and which result
 * page follows. KillRecordingActivityManager takes the place of the ActivityManager shadow and
 * records every package passed to killBackgroundProcesses; setUp empties that record, grants the
 * kill permission and clears the whitelist. Tests install fake packages, then either open a tool
 * with start or follow the splash and the scan, and use next to wait for and build each page the
 * previous one launches. A test sees what a tool did by comparing the killed set with the
 * installed packages minus the whitelisted ones.
 */
package app.forcestop

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog.NormalCancelDialog
import app.forcestop.page.PageType
import app.forcestop.prefs.AppPrefs
import app.forcestop.service.KillNotificationService
import app.forcestop.ui.activity.BatterySaveActivity
import app.forcestop.ui.activity.CpuCoolerActivity
import app.forcestop.ui.activity.FunctionResultTemplatePage
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.activity.MainActivity2
import app.forcestop.ui.activity.OwnSplashActivity
import app.forcestop.ui.activity.ScanMainActivity
import app.forcestop.ui.activity.ScanResultActivity
import com.cookiedevs.killapps.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.shadows.ShadowChoreographer
import widget.ResultRecommendCardView
import java.time.Duration
import java.util.Collections

/** Records every package the app asks the system to stop. */
@Implements(ActivityManager::class)
class KillRecordingActivityManager : ShadowActivityManager() {
    @Implementation
    public override fun killBackgroundProcesses(packageName: String) {
        // Recorded before the shadow's own handling, so the list holds every request in call
        // order, duplicates included.
        killed.add(packageName)
        super.killBackgroundProcesses(packageName)
    }

    companion object {
        /**
         * Kept in the companion so tests can read it apart from any shadow instance; because it is
         * static, setUp clears it before each test.
         */
        val killed: MutableList<String> = Collections.synchronizedList(ArrayList())
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [KillRecordingActivityManager::class])
class ToolsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Copied fresh on each read; duplicates collapse, so a package stopped twice still appears
     * once.
     */
    private val killed get() = KillRecordingActivityManager.killed.toSet()

    @Before
    fun setUp() {
        KillRecordingActivityManager.killed.clear()
        // animation frames of 16 ms, as on a device
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // a normal permission, granted with the install on a device
        shadowOf(app).grantPermissions(Manifest.permission.KILL_BACKGROUND_PROCESSES)
        // Empty, so no installed package is spared unless a test sets the whitelist itself.
        AppPrefs.whiteList = emptySet()
        // the toolbar notification service each page binds, as the system would run it
        serve(KillNotificationService::class.java)
    }

    @After
    fun tearDown() = closeAll()

    private fun install(vararg pkgs: String, system: Boolean = false) = pkgs.forEach { pkg ->
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                // Assigns FLAG_SYSTEM alone rather than adding it to other flags, marking these
                // packages as system apps.
                if (system) flags = ApplicationInfo.FLAG_SYSTEM
            }
        })
    }

    /** Waits until [from] starts an activity of [cls], and starts it as Android would. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        runUntil("${cls.simpleName} to start") {
            // Each poll pops one started activity: a match for cls replaces intent and anything
            // else is dropped, so a match found earlier survives later polls that return other
            // pages or null.
            intent = shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == cls.name } ?: intent
            intent != null
        }
        // intent is non-null here, because the wait ends only once it has been set.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Opens a tool as the app does; [midRun] keeps its animation running until the clock moves on. */
    private fun <T : Activity> start(cls: Class<T>, from: String, includeSystem: Boolean = false, midRun: Boolean = false): T {
        // Passes from and include_system the way the app does when it opens a tool.
        val controller = Robolectric.buildActivity(cls, Intent(app, cls).putExtra("from", from).putExtra("include_system", includeSystem)).setup()
        // Set on every call, so a call without midRun resumes frames that an earlier call paused.
        ShadowChoreographer.setPaused(midRun)
        // setup does not deliver window focus; this call sends it as a device would once the page
        // shows.
        return controller.windowFocusChanged(true).get()
    }

    /**
     * Null when no cancel question is showing.
     */
    private fun FragmentActivity.cancelDialog() =
        supportFragmentManager.findFragmentByTag("normal_cancel_dialog") as NormalCancelDialog?

    private fun ViewGroup.cards() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<ResultRecommendCardView>()

    private fun ResultRecommendCardView.title() = findViewById<android.widget.TextView>(R.id.card_title).text.toString()

    @Test
    fun scanShowsTheDeviceThenTheResultAndKillNowBoosts() {
        install("com.example.notes", "com.example.game", "com.example.mail")
        // 4 GiB total with 1 GiB free gives (4 − 1) / 4 = 75% usage and the "4 GB" total checked
        // below.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 1L shl 30 })
        // a new user's first start of the day: the splash opens the device scan
        val splash = Robolectric.buildActivity(OwnSplashActivity::class.java).setup().get()
        // The splash gets no extras here and opens the scan by itself.
        val scan = next(splash, ScanMainActivity::class.java)
        assertEquals(Build.MODEL, scan.binding.modelItem.value)
        assertEquals(Build.VERSION.RELEASE, scan.binding.androidVersionItem.value)
        assertEquals("4 GB", scan.binding.ramItem.value)
        assertEquals("75%", scan.binding.ramUsageItem.value)
        // The running-apps count arrives after setup, so the test waits for it; 3 matches the
        // three packages installed.
        runUntil("the running apps count") { scan.binding.runningAppsText.value == "3 apps" }

        val result = next(scan, ScanResultActivity::class.java)
        // The result page repeats the values the scan measured.
        assertEquals(scan.binding.ramUsageItem.value, result.binding.scanResultRamUsage.value)
        assertEquals(scan.binding.temperatureItem.value, result.binding.scanResultTemperature.value)
        assertEquals("3 apps", result.binding.scanResultRunningApps.value)
        // The footer becomes visible once the result page has finished showing its results.
        runUntil("the result") { result.binding.footerView.visibility == View.VISIBLE }

        // back asks before leaving
        result.onBackPressed()
        // Runs the posted transaction that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(result.cancelDialog())
        assertFalse(result.isFinishing)
        // Dismissed so that the kill button can be clicked next.
        result.cancelDialog()!!.dismiss()

        result.binding.scanResultKillNow.performClick()
        val boost = next(result, KillQuickActivity::class.java)
        val page = next(boost, FunctionResultTemplatePage::class.java)
        // All three packages are stopped, since the whitelist is empty.
        assertEquals(setOf("com.example.notes", "com.example.game", "com.example.mail"), killed)
        assertEquals(PageType.PHONE_BOOST, page.type)
        assertEquals("3 apps stopped", page.binding.infoTextContent.text.toString())
    }

    @Test
    fun cpuCoolerStopsAllButTheWhitelistedAppAndEndsOnItsResultPage() {
        install("com.example.notes", "com.example.game", "com.example.mail")
        // With mail whitelisted, only notes and game may be stopped.
        AppPrefs.whiteList = setOf("com.example.mail")
        val cooler = start(CpuCoolerActivity::class.java, "home")
        val page = next(cooler, FunctionResultTemplatePage::class.java)
        assertEquals(setOf("com.example.notes", "com.example.game"), killed)

        // the result page: this tool's title and text, cards for the other tools, no ad (no fill)
        assertEquals(PageType.CPU_COOLER, page.type)
        assertEquals(app.getString(R.string.cpu_cooler_title), page.binding.navigationBack.title.toString())
        assertEquals(app.getString(R.string.optimized), page.binding.infoTextTitle.text.toString())
        assertEquals(app.getString(R.string.cpu_cooler_result_desc), page.binding.infoTextContent.text.toString())
        val cards = page.binding.containerLayout.cards()
        // Five cards for the other tools; the next check shows the container holds nothing else,
        // so no ad view was added.
        assertEquals(5, cards.size)
        assertEquals(page.binding.containerLayout.childCount, cards.size)
        // The cooler's own card is left out.
        assertFalse(cards.any { it.title() == app.getString(R.string.result_page_recommend_card_title_cpu) })
    }

    @Test
    fun batterySaverStopsAllButTheWhitelistedApp() {
        install("com.example.notes", "com.example.game", "com.example.mail")
        AppPrefs.whiteList = setOf("com.example.notes")
        val saver = start(BatterySaveActivity::class.java, "home")
        val page = next(saver, FunctionResultTemplatePage::class.java)
        assertEquals(setOf("com.example.game", "com.example.mail"), killed)
        assertEquals(PageType.BATTERY_SAVER, page.type)
    }

    @Test
    fun whitelistHoldsEvenWhenSystemAppsAreIncluded() {
        install("com.example.notes")
        // Two system packages alongside one user package.
        install("com.example.launcher", "com.example.keyboard", system = true)
        AppPrefs.whiteList = setOf("com.example.keyboard")
        val saver = start(BatterySaveActivity::class.java, "charge_improver", includeSystem = true)
        next(saver, FunctionResultTemplatePage::class.java)
        // With system apps included the launcher is stopped too, while the whitelisted keyboard is
        // not.
        assertEquals(setOf("com.example.notes", "com.example.launcher"), killed)
    }

    @Test
    fun backMidRunAsksAndOnlyStopEndsTheRun() {
        install("com.example.notes")
        val cooler = start(CpuCoolerActivity::class.java, "home", midRun = true)
        // Moves the clock 100 ms; with frames paused, the tool's animation makes no progress.
        val frame = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        cooler.onBackPressed()
        frame()
        // The negative button closes the question and the run goes on.
        cooler.cancelDialog()!!.dialogNegativeBtn.performClick()
        frame()
        assertNull(cooler.cancelDialog())
        assertFalse(cooler.isFinishing)

        cooler.onBackPressed()
        frame()
        cooler.cancelDialog()!!.dialogPositiveBtn.performClick()
        // The positive button finishes the tool at once and sends the user to MainActivity2.
        assertTrue(cooler.isFinishing)
        assertEquals(MainActivity2::class.java.name, shadowOf(cooler).nextStartedActivity.component?.className)
        // Ten seconds later nothing more has been started, so the stopped run never reaches a
        // result page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNull(shadowOf(cooler).nextStartedActivity)
    }

    @Test
    fun theCancelQuestionClosesWhenThePageIsRecreated() {
        install("com.example.notes")
        // Built without start, so frames are not paused and no window focus is sent.
        val controller = Robolectric.buildActivity(CpuCoolerActivity::class.java,
            Intent(app, CpuCoolerActivity::class.java).putExtra("from", "home")).setup()
        controller.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNotNull(controller.get().cancelDialog())
        // a rotation: the system re-creates the page and the dialog, without its texts and listeners
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // After recreate, no cancel dialog can be found by its tag.
        assertNull(controller.get().cancelDialog())
    }

    @Test
    fun aToolStaysUnderItsResultPageUntilThePageIsLeftAlsoOnTheSecondRun() {
        install("com.example.notes")
        val first = start(CpuCoolerActivity::class.java, "home")
        // Leaving the result page finishes the tool that is under it.
        next(first, FunctionResultTemplatePage::class.java).onBackPressed()
        assertTrue(first.isFinishing)

        val second = start(CpuCoolerActivity::class.java, "home")
        val page = next(second, FunctionResultTemplatePage::class.java)
        // The tool stays open while its result page is up, on the second run as on the first.
        assertFalse(second.isFinishing)
        page.onBackPressed()
        assertTrue(second.isFinishing)
    }

    @Test
    fun aRecommendationCardOpensItsTool() {
        // extra_function_type selects the page type; a PHONE_BOOST page keeps the cooler's card
        // among its recommendations.
        val page = Robolectric.buildActivity(FunctionResultTemplatePage::class.java,
            Intent(app, FunctionResultTemplatePage::class.java).putExtra("extra_function_type", PageType.PHONE_BOOST)).setup().get()
        val cpuCard = page.binding.containerLayout.cards()
            .first { it.title() == app.getString(R.string.result_page_recommend_card_title_cpu) }
        cpuCard.findViewById<View>(R.id.card_btn).performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(CpuCoolerActivity::class.java.name, started.component?.className)
        // A tool opened from a card receives boost_result in its from extra.
        assertEquals("boost_result", started.getStringExtra("from"))
    }
}
