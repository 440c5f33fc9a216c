package killer.transitions

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppState
import com.galvozo.forcestop.sdk.components.service.ForceStopAccessibilityService
import kotlinx.coroutines.channels.Channel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * What one force-stop run works with: the apps to stop, the bus its events go out on, and the
 * accessibility events of the screens it opens, which [ForceStopAccessibilityService] posts on
 * that bus.
 */
class KillerContext(
    val context: Context,
    val eventBus: EventBus,
    val applicationIds: List<String>
) {
    /** Accessibility events seen since the run registered, oldest first. */
    internal val accessibilityEvents = Channel<AccessibilityEvent>(Channel.UNLIMITED)

    /**
     * Labels of the settings screen's force-stop button. The Settings app's own string comes
     * first so the button is found in the device language; the English one is the fallback.
     */
    internal val forceStopLabels: List<String> by lazy {
        val labels = ArrayList<String>()
        try {
            val res = context.packageManager.getResourcesForApplication(SETTINGS_PACKAGE)
            val id = res.getIdentifier("force_stop", "string", SETTINGS_PACKAGE)
            if (id != 0) labels.add(res.getString(id))
        } catch (e: Exception) {
            // No Settings app to read from
        }
        labels.add("Force stop")
        labels
    }

    @Subscribe
    fun onAccessibilityEvent(event: ForceStopAccessibilityService.AccessibilityEventWrapper) {
        accessibilityEvents.trySend(event.accessibilityEvent)
    }

    internal fun post(applicationId: String, state: ForceStopAppState) {
        eventBus.post(ForceStopAppEvent(applicationId, state))
    }

    companion object {
        const val SETTINGS_PACKAGE = "com.android.settings"
    }
}
