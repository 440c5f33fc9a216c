package app.forcestop

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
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
