package run

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Android starts a new process for the app; Robolectric runs every test in one JVM and gives each a new
 * Application. Before each Application is made, this forgets the process-wide state of androidx.startup,
 * the process lifecycle and WorkManager that an earlier test's [createProviders] started.
 * Robolectric finds it through META-INF/services.
 */
class ProcessStart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        fun field(cls: Class<*>, name: String) = cls.getDeclaredField(name).apply { isAccessible = true }
        field(Class.forName("androidx.startup.AppInitializer"), "sInstance").set(null, null)
        (field(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "initialized").get(null) as AtomicBoolean).set(false)
        val owner = ProcessLifecycleOwner.get()
        mapOf("registry" to LifecycleRegistry(owner), "startedCounter" to 0, "resumedCounter" to 0,
            "pauseSent" to true, "stopSent" to true).forEach { (name, value) -> field(owner.javaClass, name).set(owner, value) }
        WorkManagerImpl.setDelegate(null)
        field(WorkManagerImpl::class.java, "sDefaultInstance").set(null, null)
    }
}

/** Creates the content providers the manifest declares, as Android does before the app's first screen. */
fun createProviders(app: Application) {
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
    }
}
