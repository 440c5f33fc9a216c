/*
 * Keeps #network_type in the EventTracker session properties up to date as the network monitor
 * reports changes. A change also resets the SessionTimer, when one exists, with 0, while a
 * disconnect only records the no-network type name.
 */
package sdk.tracking;

import android.util.Log;

import common.Logger;
import common.NetworkMonitor;

/**
 * 网络变化监听回调接口实现类。
 */
public final class NetworkChangeListener implements NetworkMonitor.NetworkListener {
    public final EventTracker tracker;

    /**
     * @param tracker EventTracker 实例，用于更新网络类型属性。
     */
    public NetworkChangeListener(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType type) {
        Logger.log(Log.INFO, "onNetConnChanged", type);
        String name = NetworkMonitor.typeName(type);
        // Written straight into the shared map, so events read after this point carry the new
        // type.
        tracker.sessionInfo.put("#network_type", name);
        SessionTimer timer = SessionTimer.get();
        // The timer is optional; with no SessionTimer only the network type is updated.
        if (timer != null) {
            timer.reset(0L);
        }
    }

    @Override
    public void onDisconnected() {
        String name = NetworkMonitor.typeName(NetworkMonitor.NetworkType.NETWORK_NO);
        tracker.sessionInfo.put("#network_type", name);
    }
}
