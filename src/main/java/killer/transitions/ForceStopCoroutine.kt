package killer.transitions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.accessibility.AccessibilityNodeInfo
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppState
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext

/** How long an app's details screen may take to show, and its confirm dialog after a click. */
internal const val SCREEN_TIMEOUT_MS = 5000L
internal const val DIALOG_TIMEOUT_MS = 3000L

/**
 * The force-stop run: for each application id it opens the app's details page in Settings, waits
 * for that screen's accessibility events, clicks its force-stop button and then the confirm
 * button. It posts APP_OP_TRIGGERED first, one state per app (stopped or SKIPPED), and END last;
 * when the run is cancelled it posts FORCE_STOP_ERROR instead of END. The run-wide states name
 * the app the run is at: the first one at the start, the last one handled at the end.
 */
suspend fun ForceStopCoroutine(killer: KillerContext) {
    killer.eventBus.register(killer)
    var current = killer.applicationIds.firstOrNull() ?: ""
    try {
        killer.post(current, ForceStopAppState.APP_OP_TRIGGERED)
        for (applicationId in killer.applicationIds) {
            coroutineContext.ensureActive()
            val state = forceStopApp(killer, applicationId)
            current = applicationId
            killer.post(applicationId, state)
        }
        killer.post(current, ForceStopAppState.END)
    } catch (e: CancellationException) {
        withContext(NonCancellable) { killer.post(current, ForceStopAppState.FORCE_STOP_ERROR) }
        throw e
    } finally {
        killer.eventBus.unregister(killer)
    }
}

/** Stops one app and says how: CACHE_DELETED through the confirm dialog, BATTERY_USAGE_UPDATED without one, SKIPPED when it can't be stopped. */
private suspend fun forceStopApp(killer: KillerContext, applicationId: String): ForceStopAppState {
    val context = killer.context
    // This app and apps that are gone are not stopped
    if (applicationId == context.packageName) return ForceStopAppState.SKIPPED
    try {
        context.packageManager.getApplicationInfo(applicationId, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        return ForceStopAppState.SKIPPED
    }
    // Events of earlier screens must not be taken for this app's screen
    while (killer.accessibilityEvents.tryReceive().isSuccess) {
    }
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", applicationId, null))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        return ForceStopAppState.SKIPPED
    }

    val forceStop = awaitNode(killer, SCREEN_TIMEOUT_MS) { findForceStopButton(killer, it) }
    // A disabled button means the system won't stop this app (or it is not running)
    if (forceStop == null || !forceStop.isEnabled ||
        !forceStop.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
        return ForceStopAppState.SKIPPED
    }
    // Either the confirm dialog shows, or the button turns disabled with no dialog
    val next = awaitNode(killer, DIALOG_TIMEOUT_MS) { root ->
        findConfirmButton(root) ?: findForceStopButton(killer, root)?.takeIf { !it.isEnabled }
    } ?: return ForceStopAppState.SKIPPED
    if (!next.isEnabled) return ForceStopAppState.BATTERY_USAGE_UPDATED
    return if (next.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
        ForceStopAppState.CACHE_DELETED
    } else {
        ForceStopAppState.SKIPPED
    }
}

/** Takes accessibility events until [find] matches a node of the event's window; null on timeout. */
private suspend fun awaitNode(
    killer: KillerContext,
    timeoutMs: Long,
    find: (AccessibilityNodeInfo) -> AccessibilityNodeInfo?
): AccessibilityNodeInfo? = withTimeoutOrNull(timeoutMs) {
    var found: AccessibilityNodeInfo? = null
    while (found == null) {
        val event = killer.accessibilityEvents.receive()
        var root = event.source ?: continue
        while (true) {
            root = root.parent ?: break
        }
        found = find(root)
    }
    found
}

private fun findForceStopButton(killer: KillerContext, root: AccessibilityNodeInfo): AccessibilityNodeInfo? =
    findNode(root) { node ->
        val text = (node.text ?: node.contentDescription)?.toString()?.trim()
        text != null && killer.forceStopLabels.any { it.equals(text, ignoreCase = true) }
    }

/** The positive button of the system's alert dialog. */
private fun findConfirmButton(root: AccessibilityNodeInfo): AccessibilityNodeInfo? =
    findNode(root) { it.viewIdResourceName == "android:id/button1" }

/** Depth-first, the first node that matches. */
private fun findNode(node: AccessibilityNodeInfo, match: (AccessibilityNodeInfo) -> Boolean): AccessibilityNodeInfo? {
    if (match(node)) return node
    for (i in 0 until node.childCount) {
        val child = node.getChild(i) ?: continue
        findNode(child, match)?.let { return it }
    }
    return null
}
