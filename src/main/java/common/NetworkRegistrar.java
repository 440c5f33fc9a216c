/*
 * Defers both the monitor lookup and the registration until run, so the factory first builds the
 * shared monitor only when this task is actually run.
 */
package common;

import kotlin.jvm.functions.Function0;

/** A task that registers a listener with the shared NetworkMonitor. */
public final class NetworkRegistrar implements Runnable {
    private final Function0<NetworkMonitor> monitor;
    private final NetworkMonitor.NetworkListener listener;

    public NetworkRegistrar(Function0<NetworkMonitor> monitor, NetworkMonitor.NetworkListener listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    public void run() {
        monitor.invoke().register(listener);
    }
}
