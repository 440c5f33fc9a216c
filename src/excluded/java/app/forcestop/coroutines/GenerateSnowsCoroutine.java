/*
 * Holds the paused state of CpuCoolerActivity.generateSnows: its int and object locals, the last
 * result and the resume label. That function uses them to continue where it stopped at either of
 * its two suspension points.
 */
package app.forcestop.coroutines;

import app.forcestop.ui.activity.CpuCoolerActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "app.forcestop.ui.activity.CpuCoolerActivity", f = "CpuCoolerActivity.kt", l = {159, 175}, m = "generateSnows")
public final class GenerateSnowsCoroutine extends ContinuationImpl {
    // Locals kept across the suspension points of generateSnows
    public int firstIntLocal;
    public int secondIntLocal;
    public final CpuCoolerActivity activity;
    public Object savedLocal;
    public Object result;
    public int label;

    public GenerateSnowsCoroutine(CpuCoolerActivity cpuCoolerActivity, Continuation<? super GenerateSnowsCoroutine> continuation) {
        super((Continuation) continuation);
        this.activity = cpuCoolerActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before calling generateSnows again with this object as its
        // continuation, which is the Kotlin convention that marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return CpuCoolerActivity.generateSnows(this.activity, 0, 0, this);
    }
}
