/*
 * Holds the suspended state of MemoryUsageBarView.liveMemoryUsage between its suspension points.
 * On resumption, invokeSuspend records the resumed value and calls that function again with this
 * object, which lets it continue from the step saved in label.
 */
package q3;

import app.forcestop.ui.widget.view.MemoryUsageBarView;

@cd.e_2(c = "app.forcestop.ui.widget.view.MemoryUsageBarView", f = "MemoryUsageBarView.kt", l = {125, 128}, m = "liveMemoryUsage")
public final class LiveMemoryUsageContinuation extends cd.c_2 {
    // Keeps a value that liveMemoryUsage needs across a suspension.
    public Object first;
    public int label;
    public Object result;
    public final MemoryUsageBarView memoryUsageBarView;

    public LiveMemoryUsageContinuation(MemoryUsageBarView memoryUsageBarView, ad.d_2<? super LiveMemoryUsageContinuation> completion) {
        super((ad.d_2) completion);
        this.memoryUsageBarView = memoryUsageBarView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // liveMemoryUsage reads this value after it re-enters with this continuation.
        this.result = obj;
        // high bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return MemoryUsageBarView.liveMemoryUsage(this.memoryUsageBarView, this);
    }
}
