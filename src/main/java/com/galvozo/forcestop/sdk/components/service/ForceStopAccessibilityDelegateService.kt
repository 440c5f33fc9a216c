/*
 * Runs force-stop work for a bound client and reports progress back to it. A binder call blocks
 * its thread while a job, started in the service's lifecycle scope, runs a ForceStopCoroutine over
 * a KillerContext. The service subscribes to the default EventBus, keeps only the newest wrapped
 * accessibility event, and sends each ForceStopAppEvent to every registered callback as a bundle.
 */
package com.galvozo.forcestop.sdk.components.service

import android.content.Intent
import android.os.IBinder
import android.view.accessibility.AccessibilityEvent
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent
import com.galvozo.forcestop.sdk.components.service.aidl.IForceStopAccessibilityDelegate
import com.galvozo.forcestop.sdk.components.service.aidl.IForceStopAppCallback
import java.util.concurrent.ConcurrentLinkedQueue
import killer.transitions.ForceStopCoroutine
import killer.transitions.KillerContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ForceStopAccessibilityDelegateService : LifecycleService(), CoroutineScope {

    /**
     * Using lifecycleScope's context means any job launched here is cancelled once the service is
     * destroyed.
     */
    override val coroutineContext: CoroutineContext = lifecycleScope.coroutineContext
    /**
     * Only the latest job is kept, so a second forceStopApps call replaces it and cancellation
     * then reaches just the newest run.
     */
    internal var forceStopJob: Job? = null
    private val eventBus: EventBus by lazy {
        EventBus.getDefault()
    }
    private val pendingAccessibilityEvents = ConcurrentLinkedQueue<AccessibilityEvent>()
    private val callbacks = ArrayList<IForceStopAppCallback>()

    class IForceStopAccessibilityDelegateImpl(private val service: ForceStopAccessibilityDelegateService) :
        IForceStopAccessibilityDelegate.Stub() {

        // runBlocking holds the binder thread until the whole run finishes or is cancelled.
        override fun forceStopApps(applicationIds: MutableList<String>) {
            runBlocking {
                service.forceStopAppsAsync(applicationIds).join()
            }
        }

        override fun cancelOngoingForceStopProgress() {
            runBlocking {
                val job = service.forceStopJob
                // Cancelling and then joining makes the call return only after the job has
                // stopped; a missing or finished job is left alone.
                if (job != null && !job.isCompleted) {
                    job.cancel()
                    job.join()
                }
            }
        }

        override fun registerCallback(callback: IForceStopAppCallback) {
            synchronized(service.callbacks) {
                service.callbacks.add(callback)
            }
        }

        override fun unregisterCallback(callback: IForceStopAppCallback) {
            synchronized(service.callbacks) {
                // Callbacks are matched by uuid rather than by identity, since the same client
                // callback can arrive as a different proxy object; every entry with that uuid is
                // removed, duplicates included.
                service.callbacks.removeIf { it.uuid == callback.uuid }
            }
        }
    }

    /**
     * Switching into the service context before launching ties the job to the lifecycle, while the
     * work itself runs on the Default dispatcher.
     */
    private suspend fun forceStopAppsAsync(applicationIds: List<String>): Job = withContext(coroutineContext) {
        val job = launch(Dispatchers.Default) {
            val killer = KillerContext(applicationContext, eventBus, applicationIds)
            ForceStopCoroutine(killer)
        }
        forceStopJob = job
        job
    }

    override fun onCreate() {
        super.onCreate()
        eventBus.register(this)
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return IForceStopAccessibilityDelegateImpl(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    @Subscribe
    fun onAccessibilityEvent(event: ForceStopAccessibilityService.AccessibilityEventWrapper) {
        // Clearing first leaves at most the newest event queued.
        pendingAccessibilityEvents.clear()
        pendingAccessibilityEvents.add(event.accessibilityEvent)
    }

    @Subscribe
    fun onForceStopAppEvent(event: ForceStopAppEvent) {
        // Copying under the lock lets callbacks run without holding it, so a register or
        // unregister during delivery neither waits on a slow callback nor disturbs the loop.
        val snapshot = synchronized(callbacks) { callbacks.toList() }
        for (callback in snapshot) {
            try {
                callback.onForceStopAppEvent(bundleOf("event" to event))
            } catch (e: Exception) {
                // A failing callback must not keep the others from being notified.
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
