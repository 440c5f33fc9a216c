/*
 * Mirrors a Boolean LiveData into the shared AdManager: true clears its first-show-pending flag,
 * false sets it, and null changes nothing. The AdManager singleton is created with a null argument
 * when absent.
 */
package app.forcestop.listener;

import androidx.lifecycle.Observer;

import app.ads.AdManager;

public final class BooleanFlagObserver implements Observer {

    public static final BooleanFlagObserver INSTANCE = new BooleanFlagObserver();

    @Override
    public final void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        if (Boolean.TRUE.equals(bool)) {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(null);
            }
            AdManager.instance.setFirstShowPending(false);
        } else if (Boolean.FALSE.equals(bool)) {
            if (AdManager.instance == null) {
                AdManager.instance = new AdManager(null);
            }
            AdManager.instance.setFirstShowPending(true);
        }
    }
}
