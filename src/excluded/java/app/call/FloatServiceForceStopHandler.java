/*
 * Adapts a one-argument function call into FloatAndNotificationService.onForceStopEvent, passing
 * the bound receiver as the service.
 */
package app.call;

import app.forcestop.service.FloatAndNotificationService;

import com.galvozo.forcestop.sdk.components.killer.ForceStopAppEvent;

import common.Empty;
import lambdas.OneArgFunction;
import references.BoundReference;

public final class FloatServiceForceStopHandler extends BoundReference implements OneArgFunction {
    @Override
    public Object invoke(Object obj) {
        // The argument must be a ForceStopAppEvent. The call always yields Empty.INSTANCE.
        ForceStopAppEvent forceStopAppEvent = (ForceStopAppEvent) obj;
        FloatAndNotificationService.onForceStopEvent((FloatAndNotificationService) this.receiver, forceStopAppEvent);
        return Empty.INSTANCE;
    }

    /**
     * Binds obj as the receiver with arity 1; obj must be a FloatAndNotificationService for the
     * cast in invoke.
     */
    public FloatServiceForceStopHandler(Object obj) {
        super(1, obj, FloatAndNotificationService.class, "onForceStopAppEvent", "onForceStopAppEvent(Lcom/galvozo/forcestop/sdk/components/killer/ForceStopAppEvent;)V", 0);
    }
}
