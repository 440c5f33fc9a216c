package app.forcestop.listener;

import app.forcestop.ui.activity.JunkCleanActivity;

public final class JunkCleanObservers {
    /**
     * The observer acts on junkCleanActivity; junkCleanActivity2 goes to liveData.e instead.
     */
    public static void observe(JunkCleanActivity junkCleanActivity, int i, androidx.lifecycle.v_2 liveData, JunkCleanActivity junkCleanActivity2) {
        liveData.e(junkCleanActivity2, new JunkCleanObserver(junkCleanActivity, i));
    }
}
