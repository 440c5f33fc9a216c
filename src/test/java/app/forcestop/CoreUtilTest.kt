/*
 * Robolectric tests of the app's background features: the floating ball, the toolbar notification,
 * the WorkManager jobs, and the prompts for charging, package installs and removals, and Wi-Fi.
 * setUp resets state an earlier test can leave in the same process, puts WorkManager on a
 * synchronous executor, runs the startup providers and backdates the app's start time. foreground
 * and background move a single AboutActivity through its lifecycle, so the process lifecycle
 * reaches MainApp. Notifications are read from the shadow NotificationManager by id, and their
 * RemoteViews are inflated and clicked to get the activity their pending intents start.
 */
package app.forcestop

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.forcestop.service.KillNotificationService
import app.forcestop.ui.activity.AboutActivity
import app.forcestop.ui.activity.AppPowerAppStateChangeActivity
import app.forcestop.ui.activity.BatterySaveActivity
import app.forcestop.ui.activity.CpuCoolerActivity
import app.forcestop.ui.activity.KillQuickActivity
import app.forcestop.ui.activity.MainActivity2
import app.forcestop.ui.activity.ScanMainActivity
import app.forcestop.ui.activity.WifiScanActivity
import app.forcestop.util.CommonUtils
import com.cookiedevs.killapps.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import run.createProviders
import java.time.Duration

/** Float ball, toolbar, daily work and event prompts. */
@RunWith(RobolectricTestRunner::class)
class CoreUtilTest {
    /**
     * Cast because tests set startTimeMillis on it; the cast fails if the test application is some
     * other class.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApp
    private val nm get() = app.getSystemService(NotificationManager::class.java)
    /**
     * Null until the first foreground call builds the screen; later calls restart that same
     * controller.
     */
    private var screen: ActivityController<AboutActivity>? = null

    @Before
    fun setUp() {
        // process-wide singletons may still hold an earlier test's application
        Class.forName("app.floatball.FloatBallController").getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
        // a screen of an earlier test may have started a run (runState 1) and never been destroyed
        KillNotificationService.runState = 0
        // Granted so the notification checks do not depend on the permission state.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Must come before createProviders, so WorkManager is already set up with this instance.
        // SynchronousExecutor runs work on the calling thread, so the test driver's delay calls
        // run it at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // as at the app's start: the manifest's startup provider (WorkManager's initializer keeps the one above)
        createProviders(app)
        // the event prompts ignore the first 3 s after the start
        app.startTimeMillis = System.currentTimeMillis() - 5000
    }

    @After
    fun tearDown() = closeAll()

    /** A screen of the app comes to the front / the user leaves it (home): the process lifecycle tells MainApp. */
    private fun foreground() {
        // every screen binds the toolbar service, as Android would answer it
        if (screen == null) serve(KillNotificationService::class.java)
        // Restart then resume brings the stopped screen back, as on a return from home; only the
        // first call builds and sets up a new AboutActivity.
        screen = screen?.restart()?.resume() ?: Robolectric.buildActivity(AboutActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun background() {
        // Pause then stop, as when the user goes home; destroy is not called, so the same
        // controller can restart.
        screen!!.pause().stop()
        // the process lifecycle stops 700 ms after the last activity paused
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Every view added to the window manager, the floating ball among them.
     */
    private fun windowViews(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    private fun notification(id: Int): Notification? = shadowOf(nm).getNotification(id)

    /** Shows [views] as the system would and taps [id], returning the pending intent it fires. */
    private fun tap(views: android.widget.RemoteViews, id: Int): Intent {
        // apply inflates the layout into a real view tree, so a click fires the pending intent set
        // on that view.
        val root = views.apply(app, FrameLayout(app))
        root.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Null if the click started nothing; callers then fail on component!!.
        return shadowOf(app).nextStartedActivity
    }

    private fun text(views: android.widget.RemoteViews, id: Int): String =
        views.apply(app, FrameLayout(app)).findViewById<TextView>(id).text.toString()

    @Test
    fun floatBallShowsInBackgroundOnlyWithPermissionAndTapOpensMain() {
        // First round with overlays denied: going to the background must add no ball.
        ShadowSettings.setCanDrawOverlays(false)
        foreground()
        background()
        assertTrue(windowViews().none { it.findViewById<View>(R.id.float_ball_normal_icon) != null })

        ShadowSettings.setCanDrawOverlays(true)
        foreground()
        background()
        // single also checks that the denied round left no ball behind.
        val ball = windowViews().single { it.findViewById<View>(R.id.float_ball_normal_icon) != null }

        val t = SystemClock.uptimeMillis()
        // Down and up at the same point 50 ms apart count as a tap.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 500f, 0))
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 500f, 0))
        assertEquals(MainActivity2::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // a drag along one axis moves the ball with the finger
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 10f, 500f, 0))
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_MOVE, 200f, 500f, 0))
        // The ball centres on the finger along x: x = 200 − half its width, e.g. a 120 px ball
        // gives 140.
        assertEquals(200 - ball.width / 2, (ball.layoutParams as WindowManager.LayoutParams).x)
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 200f, 500f, 0))
        shadowOf(Looper.getMainLooper()).idle()

        // back in the app: the ball goes
        foreground()
        assertTrue(windowViews().none { it.findViewById<View>(R.id.float_ball_normal_icon) != null })
    }

    @Test
    fun sizesUnderAKilobyteReadInBytes() {
        // 512 is under 1024, so it stays "512" with unit "B" and is not scaled.
        assertEquals(listOf("512", "B"), CommonUtils.splitSize(512).toList())
    }

    @Test
    fun toolbarShowsBatteryAndItsButtonsOpenTheTools() {
        // A sticky broadcast stays with the system, so receivers that register later still read
        // level 57 of scale 100.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // Creating the service, without binding, must already post the toolbar notification.
        Robolectric.buildService(KillNotificationService::class.java).create()
        assertNotNull(notification(4097))
        KillNotificationService.updateNotificationContent(app, 40f, 57, false)
        val views = notification(4097)!!.contentView
        assertEquals("57%", text(views, R.id.battery_saver_used))
        // Each tap inflates a fresh copy of the views and returns the activity its pending intent
        // started, so the buttons are checked one by one.
        assertEquals(KillQuickActivity::class.java.name, tap(views, R.id.ll_notification_boost).component!!.className)
        assertEquals(CpuCoolerActivity::class.java.name, tap(views, R.id.notification_cpu).component!!.className)
        val clean = tap(views, R.id.ll_notification_clean)
        assertEquals(MainActivity2::class.java.name, clean.component!!.className)
        assertEquals("open_junk_clean", clean.getStringExtra("page_jump_tag"))
        assertEquals(BatterySaveActivity::class.java.name, tap(views, R.id.notification_battery_saver).component!!.className)
    }

    @Test
    fun backgroundWorkRefreshesToolbarAndPostsDailyScan() {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100))
        foreground()
        background()
        val wm = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // The test driver marks the delays as met, and with the synchronous executor each work
        // runs right there. keep_alive is periodic and custom_scan has an initial delay, hence the
        // two calls; single fails unless exactly one work sits under each unique name.
        driver.setPeriodDelayMet(wm.getWorkInfosForUniqueWork("keep_alive").get().single().id)
        driver.setInitialDelayMet(wm.getWorkInfosForUniqueWork("custom_scan").get().single().id)

        // 64 comes from the broadcast above, so the periodic work must have reread the battery.
        assertEquals("64%", text(notification(4097)!!.contentView, R.id.battery_saver_used))
        val daily = notification(0x1006)!!
        val scan = tap(daily.contentView, R.id.notify_button)
        assertEquals(ScanMainActivity::class.java.name, scan.component!!.className)
        assertEquals("notify_scan", scan.getStringExtra("from"))
    }

    @Test
    fun chargerWhileActiveShowsPromptWhoseButtonOpensBatterySaver() {
        // Inside the post-start window, the charger event must both start the prompt activity and
        // post notification 4100.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = shadowOf(app).nextStartedActivity
        assertEquals(AppPowerAppStateChangeActivity::class.java.name, prompt.component!!.className)
        assertNotNull(notification(4100))

        // The prompt screen binds the toolbar service like every screen, so the service is served
        // before the screen is built.
        serve(KillNotificationService::class.java)
        val activity = Robolectric.buildActivity(AppPowerAppStateChangeActivity::class.java, prompt).setup().get()
        // Advances the main looper by 5 s of virtual time, so delayed work the prompt posted runs
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        activity.findViewById<View>(R.id.tv_charge_optimize).performClick()
        assertEquals(BatterySaveActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The button both opens battery saver and closes the prompt.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun installingAndRemovingAnAppPostTheirNotifications() {
        // nonLocalizedLabel gives the app the label "Game", which the install notification's hint
        // must contain.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game"; nonLocalizedLabel = "Game" }
        })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        shadowOf(Looper.getMainLooper()).idle()
        val install = notification(4098)!!
        assertTrue(text(install.contentView, R.id.tv_notification_hint).contains("Game"))

        // Deleted before the broadcast, so the app receives the removal for a package that is
        // already gone.
        shadowOf(app.packageManager).deletePackage("com.example.game")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")))
        shadowOf(Looper.getMainLooper()).idle()
        val clean = tap(notification(4099)!!.contentView, R.id.tv_function)
        assertEquals("open_junk_clean", clean.getStringExtra("page_jump_tag"))
    }

    @Test
    fun wifiBecomingAvailablePostsWifiNotification() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val network = ShadowNetwork.newInstance(1)
        // the first callback only reports the network already up
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network); it.onAvailable(network) }
        // The notification is posted on another thread, so this polls for up to 10 s, idling the
        // main looper every 50 ms. After a timeout, the !! below throws.
        val end = System.currentTimeMillis() + 10_000
        while (notification(4101) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(WifiScanActivity::class.java.name, tap(notification(4101)!!.contentView, R.id.tv_function).component!!.className)
    }

    @Test
    fun eventsRightAfterTheStartPostNothing() {
        // The start time is now, so the charger event falls inside the 3 s quiet period.
        app.startTimeMillis = System.currentTimeMillis()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        // Neither the prompt activity nor notification 4100 may appear.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(notification(4100))
    }
}
