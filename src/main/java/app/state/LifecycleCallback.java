/*
 * Adapts lifecycle events to one of two targets, chosen by the constructor that ran. For a
 * LifecycleStateHolder it copies ON_START and ON_STOP into the holder's started flag. For
 * MainActivity2, each ON_START outside the first-tab case checks the shared AdManager and takes
 * one of three actions. The first return only arms a pending flag, a later return with
 * hasAdReady(4) true shows after 300 ms, and any other return launches the splash. The first-tab
 * flag is cleared on every ON_START.
 */
package app.state;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import app.ads.AdManager;

import app.forcestop.ui.activity.MainActivity2;

import tracker.CurrentActivity;

public final class LifecycleCallback implements LifecycleEventObserver {

    // Selects which observer body runs: 0 for the state holder, 1 for the main activity.
    public final int variant;

    public final Object target;

    public LifecycleCallback(MainActivity2 activity) {
        this.variant = 1;
        this.target = activity;
    }

    public LifecycleCallback(LifecycleStateHolder holder) {
        this.variant = 0;
        this.target = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.variant) {
            case 0:
                LifecycleStateHolder holder = (LifecycleStateHolder) this.target;
                if (event == Lifecycle.Event.ON_START) {
                    holder.started = true;
                    return;
                } else {
                    if (event == Lifecycle.Event.ON_STOP) {
                        holder.started = false;
                        return;
                    }
                    return;
                }
            default:
                MainActivity2 activity = (MainActivity2) this.target;
                if (event == Lifecycle.Event.ON_START) {
                    if (!activity.getFirstTabShow()) {
                        // The shared instance is built on demand, so this observer works even when
                        // nothing created it earlier.
                        if (AdManager.instance == null) {
                            AdManager.instance = new AdManager(null);
                        }
                        AdManager adManager = AdManager.instance;
                        boolean handled;
                        if (!adManager.getFirstShowPending()) {
                            // The flag is false inside this branch, so this sets it to true.
                            // Trace: the first ON_START arms it and shows nothing, and the next
                            // one with no ad ready launches the splash.
                            adManager.setFirstShowPending(!adManager.getFirstShowPending());
                            handled = true;
                        } else if (!adManager.hasAdReady(4)) {
                            handled = false;
                        } else {
                            // The current activity is read when the delayed task runs, not when it
                            // is posted, so it reflects whatever is in front 300 ms later.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> adManager.show(4, "i_return_foreground", null,
                                    CurrentActivity.activity != null ? CurrentActivity.activity.get() : null), 300L);
                            handled = true;
                        }
                        if (!handled) {
                            activity.launchSplash(true);
                        }
                    }
                    activity.setFirstTabShow(false);
                    return;
                }
                return;
        }
    }
}
