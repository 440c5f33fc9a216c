/*
 * Performs one-time SDK setup from a Context. The first call builds a SettingsObserver for the
 * SessionManager and registers the ActivityTracker for activity lifecycle callbacks. It also
 * stores display density and the window manager in DisplayInfo and keeps the application context
 * in ContextHolder. The shared sState flag makes every later call stop after the null check.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import actions.TypedAction;

import activation.ActivationState;

import checks.ArgumentChecks;

import display.DisplayInfo;

import java.util.Objects;

import observer.SettingsObserver;

import session.ActivityTracker;
import session.ContextHolder;
import session.SessionManager;

import settings.SessionSettings;

public final class SdkInitializer {

    public static ActivationState sState = new ActivationState(5);

    public static void initialize(Context context) {
        ActivationState state = sState;
        // Only the application context is used from here on, so a passed Activity is not stored in
        // the long-lived statics below; a null result throws before sState is touched.
        Context applicationContext = context.getApplicationContext();
        ArgumentChecks.checkNotNull(applicationContext, "Application Context cannot be null");

        if (!state.activated) {
            // The flag is set before any setup step, so if a later step throws, later calls skip
            // setup instead of retrying it.
            state.activated = true;
            SessionManager sessionManager = SessionManager.getInstance();
            Objects.requireNonNull(sessionManager.config);
            TypedAction action = new TypedAction(11);
            SessionSettings sessionSettings = sessionManager.settings;
            // The no-argument Handler binds to the calling thread's Looper, so initialize must run
            // on a thread that has one, or this constructor throws.
            Handler handler = new Handler();
            Objects.requireNonNull(sessionSettings);
            sessionManager.observer = new SettingsObserver(handler, applicationContext, action, sessionManager);
            ActivityTracker activityTracker = ActivityTracker.instance;
            // Activity lifecycle callbacks can only be registered on an Application; any other
            // Context type silently skips this tracking.
            if (applicationContext instanceof Application) {
                ((Application) applicationContext).registerActivityLifecycleCallbacks(activityTracker);
            }
            WindowManager windowManager = DisplayInfo.windowManager;
            // Density and the window manager are kept as statics so later code can read them
            // without a Context.
            DisplayInfo.density = applicationContext.getResources().getDisplayMetrics().density;
            DisplayInfo.windowManager = (WindowManager) applicationContext.getSystemService("window");
            ContextHolder.instance.context = applicationContext.getApplicationContext();
        }
    }
}
