package app.forcestop.listener;

import androidx.lifecycle.LiveData;

import app.forcestop.ui.activity.JunkCleanActivity;

public final class JunkCleanObservers {
    /**
     * The observer acts on junkCleanActivity; owner is the lifecycle owner of the observation.
     */
    public static void observe(JunkCleanActivity junkCleanActivity, int type, LiveData liveData, JunkCleanActivity owner) {
        liveData.observe(owner, new JunkCleanObserver(junkCleanActivity, type));
    }
}
