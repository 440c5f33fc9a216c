/*
 * Result callback for a #session_end send that drops #session_id from the session properties once
 * the send returns code 0, so events after the session ends carry no session id until the next
 * foreground start sets a new one.
 */
package sdk.tracking;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SessionEndCallback extends Lambda implements Function2 {
    public final EventTracker tracker;

    public SessionEndCallback(EventTracker owner) {
        super(2);
        this.tracker = owner;
    }

    @Override
    public Object invoke(Object code, Object message) {
        int err = ((Number) (code)).intValue();
        // On any non-zero code the id stays, and later events still carry it.
        if (err == 0) {
            EventTracker owner = this.tracker;
            if (owner.sessionInfo.containsKey("#session_id")) {
                owner.sessionInfo.remove("#session_id");
            }
        }
        return Unit.INSTANCE;
    }
}
