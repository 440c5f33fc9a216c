/*
 * Performs one-time startup wiring from the application context. It installs a ContextObserver on
 * the MeasureManager singleton, stores the context in ContextHolder and ContextStore, and records
 * the display density and window manager in DisplayInfo. The shared InitState flag makes any later
 * call return early.
 */
package app.init;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import app.util.CommonUtils;

import config.Options;

import display.DisplayInfo;

import measure.ContextHolder;
import measure.ContextStore;
import measure.MeasureManager;

import observer.ContextObserver;

public final class AppInitializer {

    public static InitState state = new InitState(0);

    public static void init(Context context) {
        InitState state = AppInitializer.state;

        context = context.getApplicationContext();
        CommonUtils.requireNonNull(context, "Application Context cannot be null");
        if (state.initialized) {
            return;
        }

        // The flag is set before any wiring runs, so a later call returns at the check above even
        // if a step below throws.
        state.initialized = true;

        MeasureManager manager = MeasureManager.getInstance();
        Options options = new Options(8);

        // A no-argument Handler binds to the calling thread's Looper, so init must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        manager.watcher = new ContextObserver(handler, context, options, manager);

        ContextHolder.shared.context = context.getApplicationContext();

        WindowManager windowManager = DisplayInfo.windowManager;
        DisplayInfo.density = context.getResources().getDisplayMetrics().density;
        DisplayInfo.windowManager = (WindowManager) context.getSystemService("window");

        ContextStore.shared.context = context.getApplicationContext();
    }
}
