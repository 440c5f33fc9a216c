package app.forcestop.listener;

import androidx.lifecycle.LiveData;

import app.forcestop.ui.activity.JunkCleanActivity;

public final class JunkCleanObservers {
    /**
     * The observer acts on junkCleanActivity; junkCleanActivity2 is the lifecycle owner of the observation.
     */
    public static void observe(JunkCleanActivity junkCleanActivity, int i, LiveData liveData, JunkCleanActivity junkCleanActivity2) {
        liveData.observe(junkCleanActivity2, new JunkCleanObserver(junkCleanActivity, i));
    }
}
