package run

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Process
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/**
 * Starts the app under Robolectric as Android would (the manifest's launcher activity, the app's own
 * Application) and prints what each screen shows: the visible texts and the ids of clickable views.
 * Not a test: surefire runs it only when asked by name (see README):
 *
 *   mvn -B test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dclicks=id1,id2,...
 *
 * Each step of -Dclicks is a view id to click, `text:TEXT` (clicks the view showing TEXT, e.g. a tab),
 * `back` (the back key), `home` (the home key), `allow`/`deny` (answers the permission dialog or settings
 * screen the app opened last) or `wait:MILLIS` (lets the clock run on); after each step the activities that
 * were started are launched and the top screen printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** The app is behind the home screen or behind a screen outside it ([outside]). */
    private var away = false
    private var outside: Intent? = null

    /** What a device gives the app and Robolectric does not by itself: its uid's package, shared storage,
     *  and its own services created and bound when the app binds them. */
    private fun host() {
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("emulated")
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 3L shl 29; threshold = 1L shl 28 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        System.setProperty("robolectric.bindRealServices", "true")
        // a new install has no all-files access (Robolectric's app ops allow every op)
        setting(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, false)
        // the system Settings app's accessibility page, which the app looks up before opening it
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "com.android.settings.Settings" }
        })
    }

    @Test
    fun run() {
        host()
        // the site the Wi-Fi scan's SSL checks reach: its stand-in, served on this machine
        System.setProperty("scancheck.host", scancheck.ScanCheckServer.start())
        createProviders(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launch)
        settle()
        show("start")
        for (step in System.getProperty("clicks", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            when {
                step == "back" -> back()
                step == "home" -> leave()
                step == "allow" || step == "deny" -> answer(step == "allow")
                step.startsWith("text:") -> {
                    val text = step.substring(5)
                    var view = roots().reversed().firstNotNullOfOrNull { find(it) { v -> v is TextView && v.text.toString() == text } }
                    while (view != null && !view.isClickable) view = view.parent as? View
                    if (view == null) println("== no visible clickable view with text '$text'") else view.performClick()
                }
                step.startsWith("wait:") -> {
                    // the clock and real time both run on (work on background threads takes real time)
                    repeat((step.substring(5).toLong() / 50).toInt()) {
                        Thread.sleep(50)
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                        settle()
                    }
                }
                else -> {
                    val id = app.resources.getIdentifier(step, "id", app.packageName)
                    val view = roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }
                    if (id == 0 || view == null) println("== no visible view with id '$step'")
                    else if (view.hasOnClickListeners()) view.performClick() else tap(view)
                }
            }
            settle()
            show(step)
        }
    }

    /** A finger's tap at the middle of [view], for views that take touches rather than clicks. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.rootView.dispatchTouchEvent(
            MotionEvent.obtain(t, t, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }

    /** The back key goes to the focused window (a dialog over the activity first); away from the app it returns to it. */
    private fun back() {
        if (away) return comeBack()
        val focused = roots().lastOrNull { (it.layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) focused?.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    }

    /** The app goes behind another screen: its top activity pauses and, unless that screen is the system's
     *  permission dialog, stops (the process lifecycle follows 700 ms later). */
    private fun leave(dialog: Boolean = false) {
        val c = stack.lastOrNull()
        away = true
        if (dialog) c?.pause() else {
            c?.let { stop(it) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /** Back to the app; the screen outside it that the app started for a result gives its answer. */
    private fun comeBack(resultCode: Int = Activity.RESULT_CANCELED, data: Intent? = null) {
        away = false
        val c = stack.lastOrNull() ?: return
        val asked = outside?.let { i -> generateSequence { shadowOf(c.get()).nextStartedActivityForResult }.lastOrNull { it.intent === i } }
        outside = null
        c.restart()
        if (asked != null && asked.requestCode >= 0) shadowOf(c.get()).receiveResult(asked.intent, resultCode, data)
        c.resume().windowFocusChanged(true)
    }

    /** `allow`/`deny`: the user answers the permission dialog or the settings screen the app opened. */
    private fun answer(allow: Boolean) {
        val asked = outside ?: return println("== nothing asked")
        if (asked.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            val perms = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            if (allow) shadowOf(app).grantPermissions(*perms) else shadowOf(app).denyPermissions(*perms)
            // once denied, Android shows the app's rationale before asking again
            if (!allow) perms.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
            comeBack(Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(perms.size) { app.checkSelfPermission(perms[it]) }))
        } else if (setting(asked.action, allow)) comeBack() else println("== nothing to allow or deny on $asked")
    }

    /** The user turns a special access on (allow) or leaves it off (deny) in the system settings. */
    private fun setting(action: String?, allow: Boolean): Boolean {
        when (action) {
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION -> ShadowSettings.setCanDrawOverlays(allow)
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION ->
                shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode("android:manage_external_storage",
                    app.applicationInfo.uid, app.packageName, if (allow) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
            Settings.ACTION_ACCESSIBILITY_SETTINGS -> {
                // the system enables the app's accessibility service and binds it
                val am = app.getSystemService(AccessibilityManager::class.java)
                val services = app.packageManager.queryIntentServices(
                    Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(app.packageName), PackageManager.GET_META_DATA)
                shadowOf(am).setEnabled(allow)
                shadowOf(am).setEnabledAccessibilityServiceList(if (allow) services.map { AccessibilityServiceInfo(it, app) } else emptyList())
                if (allow) for (info in services) {
                    val service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(AccessibilityService::class.java)).create().get()
                    AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
                }
            }
            else -> return false
        }
        return true
    }

    /** Pauses and stops [c] as far as it is still resumed and started. */
    private fun stop(c: ActivityController<out Activity>): ActivityController<out Activity> {
        val state = (c.get() as LifecycleOwner).lifecycle.currentState
        if (state == Lifecycle.State.RESUMED) c.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop()
        return c
    }

    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // a shown window gets the focus, as on a device
        stack.add(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true))
    }

    /** Runs the main looper, launches what was started and drops what finished, until nothing changes. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            var changed = false
            val started = ArrayList<Intent>()
            shadowOf(app).nextStartedActivity?.let { started.add(it) }
            stack.toList().forEach { c -> shadowOf(c.get()).nextStartedActivity?.let { started.add(it) } }
            for (intent in started) {
                val running = stack.indexOfFirst { it.get().javaClass.name == intent.component?.className }
                if (intent.component?.packageName != app.packageName) {
                    if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) println("== the system asks for: " +
                        intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.joinToString())
                    else println("== started outside the app: $intent")
                    outside = intent
                    leave(intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS)
                } else if (running >= 0 && app.packageManager.getActivityInfo(intent.component!!, 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    // singleTask: the running instance gets the intent, the activities above it are cleared
                    val wasTop = stack.size == running + 1
                    while (stack.size > running + 1) stop(stack.removeAt(stack.size - 1)).destroy()
                    if (wasTop && !away) stack[running].pause().newIntent(intent).resume()
                    else stack[running].restart().newIntent(intent).resume().windowFocusChanged(true)
                } else {
                    stack.lastOrNull()?.let { stop(it) }
                    start(intent)
                }
                if (intent.component?.packageName == app.packageName) { away = false; outside = null }
                changed = true
            }
            stack.toList().filter { it.get().isFinishing }.forEach { c ->
                val wasTop = c === stack.last()
                stop(c).destroy()
                stack.remove(c)
                if (wasTop && !away) stack.lastOrNull()?.restart()?.resume()?.windowFocusChanged(true)
                changed = true
            }
            if (!changed) return
        }
    }

    private fun find(v: View, match: (View) -> Boolean): View? {
        if (!v.isShown) return null
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /** The shown windows, less those of the activities below the top one. */
    private fun roots(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        val below = (if (away) stack else stack.dropLast(1)).map { it.get().window.decorView }.toSet()
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown && it !in below }
    }

    private fun show(step: String) {
        println("== after '$step': ${top()?.javaClass?.name ?: "no activity"}" +
            if (!away) "" else if (outside == null) " (in the background)" else " (behind ${outside!!.action})")
        val texts = ArrayList<String>()
        val clickable = LinkedHashSet<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString().replace('\n', ' '))
            if (v.isClickable && v.id != View.NO_ID) {
                runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull()?.let { clickable.add(it) }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach { walk(it) }
        println("   texts: " + texts.joinToString(" | "))
        println("   clickable ids: " + clickable.joinToString(", "))
        // windows the app adds over other apps (e.g. the floating ball): the ids in them, to tap
        for (w in roots().filter { (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }) {
            val ids = ArrayList<String>()
            fun collect(v: View) {
                if (v.id != View.NO_ID) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull()?.let { ids.add(it) }
                if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            collect(w)
            println("   window over other apps, ids: " + ids.joinToString(", "))
        }
    }
}
