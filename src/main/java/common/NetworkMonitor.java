/*
 * Maps the transports of the default network to a NetworkType and reports changes to a listener.
 * The shared instance comes from Holder.Factory, which builds it once from Holder.context.
 * NetworkRegistrar invokes that factory and registers its listener on the result.
 */
package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.functions.Function0;

/** Watches the default network and tells a listener its type when it changes or goes away. */
public final class NetworkMonitor {

    public enum NetworkType { NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_UNKNOWN, NETWORK_NO }

    public interface NetworkListener {
        void onNetworkChanged(NetworkType type);

        void onDisconnected();
    }

    /**
     * Any type without its own case, here NETWORK_UNKNOWN, falls to the default and reads
     * "UNKNOWN".
     */
    public static String typeName(NetworkType type) {
        switch (type) {
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_MOBILE:
                return "MOBILE";
            case NETWORK_ETHERNET:
                return "ETHERNET";
            case NETWORK_NO:
                return "NONE";
            default:
                return "UNKNOWN";
        }
    }

    /** The context to build the shared monitor from, and its factory. */
    public static final class Holder {
        public static Context context;
        static NetworkMonitor monitor;

        public static final class Factory implements Function0<NetworkMonitor> {
            public static final Factory INSTANCE = new Factory();

            @Override
            public synchronized NetworkMonitor invoke() {
                if (monitor == null) {
                    monitor = new NetworkMonitor(context);
                }
                return monitor;
            }
        }
    }

    private final ConnectivityManager connectivityManager;

    NetworkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void register(NetworkListener listener) {
        // Each call registers a separate callback on the system default network, so the listener
        // hears about whichever network is the default at the time.
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                // The platform can call this several times for the same network, so the listener
                // may receive the same type repeatedly.
                listener.onNetworkChanged(typeOf(capabilities));
            }

            @Override
            public void onLost(Network network) {
                // Loss is reported through onDisconnected, not as onNetworkChanged with
                // NETWORK_NO.
                listener.onDisconnected();
            }
        });
    }

    static NetworkType typeOf(NetworkCapabilities capabilities) {
        if (capabilities == null) return NetworkType.NETWORK_NO;
        // The checks run in order, so a network with both Wi-Fi and cellular transports reports
        // NETWORK_WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkType.NETWORK_WIFI;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkType.NETWORK_MOBILE;
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return NetworkType.NETWORK_ETHERNET;
        return NetworkType.NETWORK_UNKNOWN;
    }
}
