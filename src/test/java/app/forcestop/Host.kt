package app.forcestop

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** The host's side that the tests share: the app's own services, installed apps, and time running on. */

/** Creates the app's service [cls] and answers the app's binds to it with it, as Android would. */
fun <T : Service> serve(cls: Class<T>): ServiceController<T> {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(app, cls)
    val controller = Robolectric.buildService(cls, intent).create()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), controller.get().onBind(intent))
    return controller
}

/** Installs a user app [pkg] named [label]. */
fun install(pkg: String, label: String) {
    val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; name = label }
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
}

/** Runs what the main looper has, lets the app's worker threads post, and runs that too. */
fun idle() {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(20)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Lets the main looper, its clock [step] further each round, and the app's worker threads run until
 * [done]; fails after [timeoutMs] of real time.
 */
fun runUntil(what: String, timeoutMs: Long = 30_000, step: Duration = Duration.ofMillis(50), done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(step)
    }
}

/** Where the app's own classes are: a stack frame of a class found there is the app's code. */
private val appClasses = MainApp::class.java.getResource("MainApp.class")!!.toString().removeSuffix("app/forcestop/MainApp.class")

private fun isAppCode(frame: StackTraceElement) =
    MainApp::class.java.classLoader.getResource(frame.className.replace('.', '/') + ".class")?.toString()?.startsWith(appClasses) == true

/**
 * Ends what the test started, as leaving the app would: the screens still open are destroyed, which
 * cancels their coroutines, and the app's coroutines still on other threads finish. One still
 * waiting for a service bind would otherwise bind or unbind once the test has ended, in the next
 * test, whose host serves none of this test's services and answers such a call with a null component.
 */
fun closeAll() {
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED)) {
        for (activity in monitor.getActivitiesInStage(stage).toList()) {
            // a controller of the screen as it is (ActivityController.of would attach it once more)
            val controller = ReflectionHelpers.callConstructor(ActivityController::class.java,
                ClassParameter.from(Activity::class.java, activity), ClassParameter.from(Intent::class.java, activity.intent))
            if (stage == Stage.RESUMED) controller.pause()
            if (stage != Stage.STOPPED && stage != Stage.CREATED) controller.stop()
            controller.destroy()
        }
    }
    runUntil("the app's coroutines to finish") {
        Thread.getAllStackTraces().none { (thread, stack) ->
            thread !== Thread.currentThread() && stack.any { it.className.startsWith("kotlinx.coroutines.") } && stack.any(::isAppCode)
        }
    }
}
