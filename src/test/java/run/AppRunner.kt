package run

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Process
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/**
 * Starts the app under Robolectric as Android would (the manifest's launcher activity, the app's own
 * Application) and prints what each screen shows: the visible texts and the ids of clickable views.
 * Not a test: surefire runs it only when asked by name (see README):
 *
 *   mvn -B test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dclicks=id1,id2,...
 *
 * Each step of -Dclicks is a view id to click, `text:TEXT` (clicks the view showing TEXT, e.g. a tab),
 * `back` (the back key) or `wait:MILLIS` (lets the clock run on); after each step the activities that were started are launched and the top screen printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    /** What a device gives the app and Robolectric does not by itself: its uid's package, shared storage,
     *  and its own services created and bound when the app binds them. */
    private fun host() {
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("emulated")
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 3L shl 29; threshold = 1L shl 28 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @Test
    fun run() {
        host()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launch)
        settle()
        show("start")
        for (step in System.getProperty("clicks", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            when {
                step == "back" -> top()?.onBackPressedDispatcherCompat()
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
                    if (id == 0 || view == null) println("== no visible view with id '$step'") else view.performClick()
                }
            }
            settle()
            show(step)
        }
    }

    private fun Activity.onBackPressedDispatcherCompat() {
        if (this is androidx.activity.ComponentActivity) onBackPressedDispatcher.onBackPressed() else onBackPressed()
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
                    println("== started outside the app: $intent")
                } else if (running >= 0 && app.packageManager.getActivityInfo(intent.component!!, 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    // singleTask: the running instance gets the intent, the activities above it are cleared
                    val wasTop = stack.size == running + 1
                    while (stack.size > running + 1) stack.removeAt(stack.size - 1).pause().stop().destroy()
                    if (wasTop) stack[running].pause().newIntent(intent).resume()
                    else stack[running].restart().newIntent(intent).resume().windowFocusChanged(true)
                } else {
                    stack.lastOrNull()?.pause()?.stop()
                    start(intent)
                }
                changed = true
            }
            stack.toList().filter { it.get().isFinishing }.forEach { c ->
                c.pause().stop().destroy()
                stack.remove(c)
                stack.lastOrNull()?.restart()?.resume()?.windowFocusChanged(true)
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
        val below = stack.dropLast(1).map { it.get().window.decorView }.toSet()
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown && it !in below }
    }

    private fun show(step: String) {
        println("== after '$step': ${top()?.javaClass?.name ?: "no activity"}")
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
    }
}
