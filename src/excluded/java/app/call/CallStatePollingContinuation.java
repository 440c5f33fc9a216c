/*
 * Holds the suspended state of CallAudioController's call-state polling: the arguments, the last
 * result and the resume label, kept between suspensions.
 */
package app.call;

import callbacks.Resumable;
import coroutines.DebugInfo;
import coroutines.SuspendContinuation;

@DebugInfo(c = "app.forcestop.service.KillerRunnerServiceInterrupter", f = "KillerRunnerServiceInterrupter.kt", l = {140}, m = "runCallStatePolling")
public final class CallStatePollingContinuation extends SuspendContinuation {
    public Object firstArg;
    public Object result;
    public int resultState;
    public Object secondArg;
    public int label;
    public final CallAudioController interrupter;

    public CallStatePollingContinuation(CallAudioController callAudioController, Resumable<? super CallStatePollingContinuation> continuation) {
        super((Resumable) continuation);
        this.interrupter = callAudioController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label while keeping its low bits. It
        // then re-enters requestFocusIfInCall with this object, so the routine continues from the
        // saved state.
        this.label |= Integer.MIN_VALUE;
        return CallAudioController.requestFocusIfInCall(this.interrupter, this);
    }
}
