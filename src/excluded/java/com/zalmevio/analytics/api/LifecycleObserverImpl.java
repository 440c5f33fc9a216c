/*
 * Tracks the app moving to the foreground and background from ON_START and ON_STOP lifecycle
 * events, and ignores all other events. Nothing happens until AnalyticsTracker.Companion.isReady()
 * is true. On start it stores is_foreground as "true", may restart the engagement timer, and calls
 * onForeground on each non-null AppStateListener. On stop it stores "false" and calls
 * onBackground. Every exception in either branch, including the initialization checks, is caught
 * and logged, so the lifecycle dispatch is never interrupted.
 */
package com.zalmevio.analytics.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import common.AppStateListener;
import common.Logger;
import core.AnalyticsTracker;
import database.EventDatabase;
import manager.AnalyticsManager;
import manager.ManagerRegistry;
import storage.LocalStorage;

import java.util.Iterator;

public final class LifecycleObserverImpl implements LifecycleEventObserver {

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle.Event targetState = event;
        if (targetState == Lifecycle.Event.ON_START) {
            AnalyticsTracker.Companion companion = AnalyticsTracker.Companion;
            try {
                if (companion.isReady()) {
                    // A missing sdkContext or LocalStorage.instance throws here. The catch below
                    // logs it, and the rest of the foreground work, including notifying listeners,
                    // is skipped.
                    if (AnalyticsTracker.sdkContext == null) {
                        throw new IllegalStateException("Call ZalmeVio.initSDK first");
                    }
                    LocalStorage localStorage = LocalStorage.instance;
                    if (localStorage == null) {
                        throw new IllegalStateException("Call ZalmeVioSDK.init first");
                    }
                    EventDatabase database = localStorage.database;
                    // A null database only skips the flag write; the engagement check and listener
                    // calls still run.
                    if (database != null) {
                        database.setValue("is_foreground", String.valueOf(true));
                    }
                    AnalyticsManager manager = ManagerRegistry.Companion.getInstance(AnalyticsTracker.sdkContext);
                    LocalStorage localStorage2 = manager.storage;
                    String lastTime = localStorage2 == null ? null : localStorage2.getStoredValue("last_app_engagement_time");
                    // The timer restarts only when a last engagement time is stored and more than
                    // 360000 ms (6 minutes) have passed. For example, a stored 1000000 and a
                    // current time of 1400000 differ by 400000, so startEngagementTimer is called.
                    // A non-numeric stored value makes parseLong throw, and the catch then skips
                    // the listener calls.
                    if (lastTime != null && lastTime.length() != 0) {
                        long now = manager.getCurrentTime();
                        LocalStorage localStorage3 = manager.storage;
                        long lastEngagementTime = localStorage3 == null ? 0L
                                : Long.parseLong(localStorage3.getStoredValue("last_app_engagement_time"));
                        if (now - lastEngagementTime > (long) 360 * 1000) {
                            manager.startEngagementTimer();
                        }
                    }
                    // Null entries in the listener collection are skipped instead of failing the
                    // whole loop.
                    Iterator<AppStateListener> iterator = AnalyticsTracker.listeners.iterator();
                    while (iterator.hasNext()) {
                        AppStateListener listener = iterator.next();
                        if (listener == null) {
                            continue;
                        }
                        listener.onForeground();
                    }
                    Logger.log(3, "ZalmevioAnalytics", "onAppForeground");
                }
            } catch (Exception e) {
                Logger.logError("ZalmevioAnalytics", e);
            }
        } else if (targetState == Lifecycle.Event.ON_STOP) {
            AnalyticsTracker.Companion companion2 = AnalyticsTracker.Companion;
            try {
                if (companion2.isReady()) {
                    if (AnalyticsTracker.sdkContext == null) {
                        throw new IllegalStateException("Call ZalmeVioSDK.init first");
                    }
                    LocalStorage localStorage4 = LocalStorage.instance;
                    if (localStorage4 == null) {
                        throw new IllegalStateException("Call ZalmeVioSDK.init first");
                    }
                    EventDatabase database2 = localStorage4.database;
                    if (database2 != null) {
                        database2.setValue("is_foreground", String.valueOf(false));
                    }
                    Iterator<AppStateListener> iterator2 = AnalyticsTracker.listeners.iterator();
                    while (iterator2.hasNext()) {
                        AppStateListener listener2 = iterator2.next();
                        if (listener2 == null) {
                            continue;
                        }
                        listener2.onBackground();
                    }
                    Logger.log(3, "ZalmevioAnalytics", "onAppBackground");
                }
            } catch (Exception e) {
                Logger.logError("ZalmevioAnalytics", e);
            }
        }
    }
}
