/*
 * Runnable singleton whose run method creates a new LifecycleObserverImpl and passes it to
 * u_2.i.f.a, so each run hands over a separate observer.
 */
package analytics.core;

import androidx.lifecycle.u_2;

import com.zalmevio.analytics.api.LifecycleObserverImpl;

public final class LifecycleRegistrar implements Runnable {
    public static final LifecycleRegistrar INSTANCE = new LifecycleRegistrar();
    @Override
    public final void run() {
        LifecycleObserverImpl lifecycleObserverImpl = new LifecycleObserverImpl();
        u_2.i.f.a(lifecycleObserverImpl);
    }
}
