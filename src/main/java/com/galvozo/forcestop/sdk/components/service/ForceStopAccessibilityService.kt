/*
 * Relays the system's accessibility events and this service's lifecycle stages onto the default
 * EventBus as wrapper objects. While connected, it also publishes itself through a weakly
 * referenced static slot.
 */
package com.galvozo.forcestop.sdk.components.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ForceStopAccessibilityService : AccessibilityService() {

    private var eventBus: EventBus = EventBus.getDefault()

    class AccessibilityEventWrapper(
        val accessibilityEvent: AccessibilityEvent
    )

    class PerformGlobalActionEvent

    class LifecycleEvent(val eventType: LifecycleEventType) {
        enum class LifecycleEventType {
            OnCreate,
            OnBind,
            OnUnbind,
            OnDestroy
        }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // A copy is posted because the system may recycle the original event once this callback
        // returns.
        eventBus.post(AccessibilityEventWrapper(AccessibilityEvent.obtain(event)))
    }

    override fun onInterrupt() {
    }

    override fun onCreate() {
        super.onCreate()
        // Registering before the OnCreate post, and unregistering only after the OnDestroy post,
        // keeps the service subscribed for its whole lifetime.
        eventBus.register(this)
        eventBus.post(LifecycleEvent(LifecycleEvent.LifecycleEventType.OnCreate))
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        // Only the first connected instance is stored, and the weak reference keeps the static
        // slot from holding a destroyed service in memory.
        instanceRef.compareAndSet(null, WeakReference(this))
        eventBus.post(LifecycleEvent(LifecycleEvent.LifecycleEventType.OnBind))
    }

    override fun onUnbind(intent: Intent): Boolean {
        eventBus.post(LifecycleEvent(LifecycleEvent.LifecycleEventType.OnUnbind))
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The slot is cleared before OnDestroy is posted, so subscribers reacting to that event no
        // longer find this instance.
        instanceRef.set(null)
        eventBus.post(LifecycleEvent(LifecycleEvent.LifecycleEventType.OnDestroy))
        eventBus.unregister(this)
    }

    @Subscribe
    fun onPerformGlobalActionEvent(event: PerformGlobalActionEvent) {
        throw NullPointerException()
    }

    companion object {
        val NO_INSTANCE: ForceStopAccessibilityService? = null
        val instanceRef: AtomicReference<WeakReference<ForceStopAccessibilityService?>> = AtomicReference()

    }

}
