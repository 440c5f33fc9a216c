/*
 * Drives the older screen path end to end under Robolectric: a notification button opens
 * MainActivity, the kill-all button and the drawer raise permission and rating dialogs, and
 * WelcomeActivity forwards to MainActivity. Each test builds its activities through open or
 * Robolectric directly and adds their controllers to activities, which tearDown passes to
 * closeAll. The two packages installed in setUp, with an empty whitelist, give the running-apps
 * list exactly two entries, and the waits and assertions depend on that.
 */
package app.forcestop

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import app.dialog.AccessibilityRequestDialog
import app.dialog.PermissionFloatRequestDialog
import app.dialog.RateDialog
import app.forcestop.prefs.AppPrefs
import app.forcestop.prefs.PrefsUtils
import app.forcestop.service.FloatAndNotificationService
import app.forcestop.ui.activity.AccessibilityPermissionGuideActivity
import app.forcestop.ui.activity.MainActivity
import app.forcestop.ui.activity.WelcomeActivity
import com.cookiedevs.killapps.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings

/**
 * The older line: the notification of FloatAndNotificationService opens MainActivity,
 * which lists the running apps; its accessibility prompt leads to the guide screen.
 */
@RunWith(RobolectricTestRunner::class)
class LineATest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built here is added in build order, so activities[0] is the first
     * MainActivity a test opened; the welcome test takes out the one it destroyed itself.
     */
    private val activities = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        // These two packages are the only running apps the list can find, which is why the waits
        // below expect an item count of exactly 2.
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        // An empty whitelist keeps either package from being left out of the list.
        PrefsUtils.whiteList = emptySet()
        // Set before each test and cleared in tearDown, so the property does not stay set for
        // later test classes in the same JVM.
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @After
    fun tearDown() {
        // MainActivity binds its two services on an IO thread that blocks until each answers:
        // both answer here, or the binds land in the next test
        closeAll()
        System.clearProperty("robolectric.bindRealServices")
    }

    @Test
    fun notificationButtonOpensMainActivityWithTheRunningApps() {
        val service = Robolectric.buildService(FloatAndNotificationService::class.java).create().get()
        service.updateNotification(2, 40, "45", false)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(4100)
        // RemoteViews.apply inflates the notification's layout into real views, so the button can
        // be clicked as on a device.
        val views = notification.contentView.apply(app, FrameLayout(app))
        views.findViewById<View>(R.id.notify_button).performClick()
        // No activity exists yet, so the start is recorded on the application.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        val activity = open(intent)
        // The list fills in asynchronously, so the test waits for the count instead of reading it
        // right after setup.
        waitFor { activity.runningAppsListAdapter.itemCount == 2 }
        val listed = activity.runningAppsListAdapter.runningApps.map { it.info.packageName }.sorted()
        assertEquals(listOf("com.example.alpha", "com.example.beta"), listed)
        // Both lists are compared sorted, so only which packages they hold counts, not their
        // order.
        assertEquals(listed, (activity.application as MainApp).runningApps.map { it.info.packageName }.sorted())
        assertTrue(activity.binding.runningAppsNum.text.contains("2"))
    }

    @Test
    fun killAllWithoutAccessibilityAsksForItThenShowsTheGuide() {
        // Something answers the accessibility settings intent, so the prompt is offered
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" } }
        )
        // Opened with flag_show_splash set to false, the same extra the splash puts on the intent
        // that returns to the main screen.
        val activity = open(Intent(app, MainActivity::class.java).putExtra("flag_show_splash", false))
        waitFor { activity.runningAppsListAdapter.itemCount == 2 }
        activity.binding.killAllButton.performClick()
        // Runs the posted fragment transaction so the dialog can be found by its tag.
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("accessibility_dialog") as AccessibilityRequestDialog
        dialog.requireView().findViewById<View>(R.id.dialog_positive).performClick()
        idle()
        // The positive button starts Settings for a result, so the intent is read from the
        // for-result queue.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)

        // The settings screen covers MainActivity: the guide opens over it
        activities[0].pause().stop()
        // Read after the stop, the point by which the guide is expected to have been started.
        val guide = shadowOf(activity).nextStartedActivity
        assertEquals(AccessibilityPermissionGuideActivity::class.java.name, guide.component!!.className)
    }

    @Test
    fun welcomeShowsOnceThenForwardsToMainActivity() {
        val first = Robolectric.buildActivity(WelcomeActivity::class.java).also { activities += it }.setup()
        // One click both starts MainActivity and finishes the welcome screen.
        first.get().findViewById<View>(R.id.clear).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(first.get()).nextStartedActivity.component!!.className)
        assertTrue(first.get().isFinishing)
        first.destroy()
        // Removed because this controller was already destroyed above.
        activities.remove(first)

        // pop_num went below 0 on that destroy, so the next start forwards at once
        val second = Robolectric.buildActivity(WelcomeActivity::class.java).also { activities += it }.setup()
        // This time the forward happens during setup, with no click.
        assertEquals(MainActivity::class.java.name, shadowOf(second.get()).nextStartedActivity.component!!.className)
        assertTrue(second.get().isFinishing)
    }

    @Test
    fun drawerFloatBallAsksForOverlayAndRateOpensTheStore() {
        val activity = open(Intent(app, MainActivity::class.java).putExtra("flag_show_splash", false))
        // Without the overlay permission the drawer row opens the request dialog instead of
        // changing the preference.
        activity.binding.slideMenu.slideMenuFloat.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("permission_request_dialog") as PermissionFloatRequestDialog
        dialog.requireView().findViewById<View>(R.id.dialog_positive).performClick()
        idle()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // The dialog dismisses itself once it has sent the user to Settings.
        assertFalse(dialog.isAdded)

        // Allowed in Settings: now the row turns the stored choice over
        ShadowSettings.setCanDrawOverlays(true)
        activity.binding.slideMenu.slideMenuFloat.performClick()
        // The preference defaults to true, so one click with the permission granted reads back
        // false.
        assertFalse(AppPrefs.getInstance(activity).getBoolean(true, "is_show_float_ball", true))

        activity.binding.slideMenu.slideMenuRateUs.performClick()
        idle()
        val rate = activity.supportFragmentManager.findFragmentByTag("rate_dialog") as RateDialog
        rate.requireView().findViewById<View>(R.id.star_5).performClick()
        assertEquals("com.android.vending", shadowOf(activity).nextStartedActivity.`package`)
    }

    private fun open(intent: Intent): MainActivity {
        // setup takes the activity through create, start and resume, so the returned activity has
        // its views and binding ready.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).also { activities += it }.setup()
        return controller.get()
    }

    /**
     * Each wait gets a 10 s default and the label "the app"; Duration.ZERO is passed on to
     * runUntil unchanged.
     */
    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) = runUntil("the app", timeoutMs, Duration.ZERO, done)
}
