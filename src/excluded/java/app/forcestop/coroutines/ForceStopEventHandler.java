/*
 * Wraps MainActivity.onForceStopAppEvent as a one-argument Kotlin function bound to a MainActivity
 * receiver, so it can be passed where a Function1 callback is expected.
 */
package app.forcestop.coroutines;

import app.forcestop.ui.activity.MainActivity;

import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ForceStopEventHandler extends FunctionReferenceImpl implements Function1 {

    public ForceStopEventHandler(Object obj) {
        super(1, obj, MainActivity.class, "onForceStopAppEvent", "onForceStopAppEvent(Lcom/galvozo/forcestop/sdk/components/killer/ForceStopAppEvent;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not a ForceStopAppEvent;
        // otherwise the result is always Unit.
        ForceStopAppEvent forceStopAppEvent = (ForceStopAppEvent) obj;
        MainActivity.onForceStopAppEvent((MainActivity) this.receiver, forceStopAppEvent);
        return Unit.INSTANCE;
    }
}
