/*
 * Holds the suspended state of FloatAndNotificationService's running-apps refresh: the argument,
 * the last result and the resume label, kept between its two suspension points.
 */
package app.call;

import app.forcestop.service.FloatAndNotificationService;

import callbacks.Resumable;
import coroutines.DebugInfo;
import coroutines.SuspendContinuation;

@DebugInfo(c = "app.forcestop.service.FloatAndNotificationService", f = "FloatAndNotificationService.kt", l = {456, 457}, m = "updateNotificationRunningApps")
public final class UpdateRunningAppsContinuation extends SuspendContinuation {
    public Object firstArg;
    public Object result;
    public int label;
    public final FloatAndNotificationService service;

    public UpdateRunningAppsContinuation(FloatAndNotificationService floatAndNotificationService, Resumable<? super UpdateRunningAppsContinuation> continuation) {
        super((Resumable) continuation);
        this.service = floatAndNotificationService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits, then re-enters runRefreshLoop
        // with this object, so the loop continues from the saved state.
        this.label |= Integer.MIN_VALUE;
        return FloatAndNotificationService.runRefreshLoop(this.service, this);
    }
}
