/*
 * Base for ad wrappers that observe the whole app's process lifecycle from construction until
 * destroy. Each time the app goes to the background, it tells the attached listener to reset with
 * an empty AdMeta.
 */
package com.zalmevio.combo.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.Ad;
import ads.AdListener;

import app.ads.AdMeta;

import logging.Logger;

public abstract class BaseAdapterAd implements Ad, LifecycleObserver {

    public AdListener listener;

    public BaseAdapterAd() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleObserver) this);
    }

    public void destroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    /**
     * Runs on the process ON_STOP event. The reset is skipped when no listener is attached, but
     * the log line is written either way.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdReset(new AdMeta(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767));
        }
        Logger.log(4, "Combo-app-lifecycle", "ON_STOP");
    }

}
