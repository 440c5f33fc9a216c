/*
 * Keeps the paused state of MainActivity.initAdConnect, meaning its two saved locals, the last
 * result and the resume label, so the function can continue after its single suspension point.
 */
package app.forcestop.coroutines;

import app.forcestop.ui.activity.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "app.forcestop.ui.activity.MainActivity", f = "MainActivity.kt", l = {307}, m = "initAdConnect")
public final class InitAdConnectCoroutine extends ContinuationImpl {
    // Locals kept across the suspension point of initAdConnect
    public Object firstLocal;
    public Object secondLocal;
    public Object result;
    public int label;
    public final MainActivity activity;

    public InitAdConnectCoroutine(MainActivity mainActivity, Continuation<? super InitAdConnectCoroutine> continuation) {
        super((Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label, Kotlin's marker for a resumed
        // call, before calling initAdConnect again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.initAdConnect(this.activity, this);
    }
}
