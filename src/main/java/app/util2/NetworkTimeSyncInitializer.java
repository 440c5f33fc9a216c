/*
 * Supplies the factory that the lazy NetworkTimeSync.instance runs on the first getInstance call,
 * building the instance through its marker constructor.
 */
package app.util2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class NetworkTimeSyncInitializer extends Lambda implements Function0 {
    public static final NetworkTimeSyncInitializer INSTANCE = new NetworkTimeSyncInitializer();

    @Override
    public Object invoke() {
        return new NetworkTimeSync((DefaultConstructorMarker) null);
    }

    public NetworkTimeSyncInitializer() {
        super(0);
    }

}
