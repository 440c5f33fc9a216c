package app.task;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskUtils {

    /**
     * Copied once at class load; later changes to DispatcherHolder.instance are not seen here.
     */
    public static TaskDispatcher LOG = TaskDispatcher.DispatcherHolder.instance;

    static {
        new AtomicInteger(1342177280);
        new AtomicInteger(1);
    }

    // Tracing is off; only checks that the dispatcher is set.
    public static boolean isEnabled() {
        Objects.requireNonNull(LOG);
        return false;
    }
}
