/*
 * A Runnable that adds one listener to the owner's listener list. Only when that list goes from
 * empty to one entry does it resolve the current network state and register the shared receiver
 * for CONNECTIVITY_CHANGE broadcasts.
 */
package com.zalmevio.analytics.utils;

import android.content.IntentFilter;

public class ConnectivityRegisterTask implements Runnable {
    public final NetworkUtils.Listener listener;
    public final NetworkUtils.Owner owner;

    public ConnectivityRegisterTask(NetworkUtils.Owner owner, NetworkUtils.Listener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The size is read before the add so that only a true first addition registers the
        // receiver. Later listeners join the existing registration.
        int size = owner.listeners.size();
        owner.listeners.add(listener);
        // The connectivity receiver is registered when the first listener is added
        if (size == 0 && owner.listeners.size() == 1) {
            owner.state = NetworkUtils.resolveState(NetworkUtils.Owner.context);
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            NetworkUtils.Owner.context = NetworkUtils.Owner.context;
            NetworkUtils.Owner.context.registerReceiver(NetworkUtils.Owner.ReceiverHolder.receiver, filter);
        }
    }
}
