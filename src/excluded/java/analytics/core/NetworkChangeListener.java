/*
 * Reacts to network monitor callbacks for an AnalyticsTracker. A network change is logged at level
 * 4 and, when the tracker has a messenger, a post of 0L is sent through it. An unchanged network
 * does nothing.
 */
package analytics.core;

import com.zalmevio.analytics.utils.NetworkMonitor;

import logging.Logger;

import messaging.ContextMessenger;

public final class NetworkChangeListener implements NetworkMonitor.Listener {
    public final AnalyticsTracker owner;

    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkState networkEvent) {
        Logger.log(4, "onNetConnChanged", networkEvent);
        // The messenger is read from the owner on each callback; when it is null, the change is
        // only logged.
        ContextMessenger messenger = owner.messenger;
        if (messenger != null) {
            ContextMessenger shared = ContextMessenger.instance;
            messenger.post(0L);
        }
    }

    public NetworkChangeListener(AnalyticsTracker owner) {
        this.owner = owner;
    }

    /**
     * Left empty, so no logging or posting happens when the network state stays the same.
     */
    @Override
    public void onNetworkUnchanged() {
    }
}
