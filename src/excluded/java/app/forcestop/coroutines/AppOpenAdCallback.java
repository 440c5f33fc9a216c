/*
 * Once the splash screen finishes, logs an app-open result event and asks the shared AdManager to
 * show an ad tied to the main activity.
 */
package app.forcestop.coroutines;

import ads.AdManager;

import app.forcestop.ui.activity.MainActivity;

import app.ui.SplashFragment;

public final class AppOpenAdCallback implements SplashFragment.SplashFinishListener {
    public final MainActivity activity;

    public AppOpenAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.ui.SplashFragment.SplashFinishListener
    public void onFinish() {
        MainActivity mainActivity = this.activity;
        // Creates the shared AdManager on first use, here passing the activity, unlike the
        // listeners that pass null.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager(mainActivity);
        }
        AdManager adManager = AdManager.instance;
        adManager.logEvent("a_app_open_result");
        AdManager.show$default(adManager, 4, "a_app_open_result", null, mainActivity, 4);
    }
}
