/*
 * Republishes this accessibility service's lifecycle and every accessibility event it receives on
 * the default EventBus, so other components can react without binding to it. onCreate posts
 * OnCreate, onServiceConnected posts OnBind, onUnbind posts OnUnbind, and onDestroy posts
 * OnDestroy. A static atomic weak reference holds the connected instance from onServiceConnected
 * until onDestroy clears it.
 */
package com.galvozo.forcestop.sdk.components.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import eventbus.EventBus;

import collections.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;

public final class ForceStopAccessibilityService extends AccessibilityService {
  public static final ForceStopAccessibilityService instance = null;
  /**
   * The weak reference lets the service be collected even if the slot is never cleared.
   */
  public static final AtomicReference<WeakReference<ForceStopAccessibilityService>> instanceRef = new AtomicReference<>();

  public EventBus eventBus = EventBus.getDefault();

  public static final class GlobalActionEvent {
  }

  public static final class LifecycleEvent {
    public enum Stage {
      OnCreate,
      OnBind,
      OnUnbind,
      OnDestroy
    }

    public final Stage stage;

    public LifecycleEvent(Stage stage) {
      this.stage = stage;
    }
  }

  public static final class AccessibilityEventMessage {
    public final AccessibilityEvent event;

    public AccessibilityEventMessage(AccessibilityEvent event) {
      this.event = event;
    }
  }

  @Subscribe
  public final void onPerformGlobalActionEvent(GlobalActionEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");

    throw null;
  }

  @Override
  public void onAccessibilityEvent(AccessibilityEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");

    // A copy is posted because subscribers may read the event after this callback returns, when
    // the system may already have reused the original.
    eventBus.post(new AccessibilityEventMessage(AccessibilityEvent.obtain(event)));
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Registering before the OnCreate post means the GlobalActionEvent subscription is live as
    // soon as others learn the service exists.
    eventBus.register(this);

    eventBus.post(new LifecycleEvent(LifecycleEvent.Stage.OnCreate));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The slot is cleared before OnDestroy is posted, so subscribers reacting to it no longer find
    // this instance.
    instanceRef.set(null);

    eventBus.post(new LifecycleEvent(LifecycleEvent.Stage.OnDestroy));

    eventBus.unregister(this);
  }

  @Override
  public void onInterrupt() {
  }

  @Override
  public void onServiceConnected() {
    super.onServiceConnected();

    // compareAndSet stores this instance only if the slot is empty, so a reference that was never
    // cleared is not overwritten.
    instanceRef.compareAndSet(null, new WeakReference<>(this));

    eventBus.post(new LifecycleEvent(LifecycleEvent.Stage.OnBind));
  }

  @Override
  public boolean onUnbind(Intent intent) {
    eventBus.post(new LifecycleEvent(LifecycleEvent.Stage.OnUnbind));

    return super.onUnbind(intent);
  }
}
