/*
 * Function reference that forwards each ForceStopAppEvent to the receiving KillerOverlayService's
 * event handler, so the overlay service can be passed wherever a one-argument callback is
 * expected.
 */
package app.call;

import app.forcestop.service.KillerOverlayService;

import collections.FunctionReferenceBase;
import collections.Intrinsics;

import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent;

import functions.UnaryFunction;

import runtime.Unit;

public final class ForceStopEventReference extends FunctionReferenceBase implements UnaryFunction {
    public ForceStopEventReference(Object receiver) {
        super(1, receiver, KillerOverlayService.class, "onForceStopAppEvent", "onForceStopAppEvent(Lcom/galvozo/forcestop/sdk/components/killer/ForceStopAppEvent;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        ForceStopAppEvent forceStopAppEvent = (ForceStopAppEvent) value;
        // A null event fails here, reporting the parameter name p0, before the handler is reached.
        Intrinsics.checkNotNullParameter(forceStopAppEvent, "p0");
        KillerOverlayService.handleForceStopEvent((KillerOverlayService) this.receiver, forceStopAppEvent);
        return Unit.INSTANCE;
    }
}
