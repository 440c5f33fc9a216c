/*
 * Coroutine body that writes one ActivityManager.MemoryInfo snapshot into a MemoryUsageBarView. It
 * stores used and total bytes on the view, refreshes it, sets the progress bar on a 0–10000 scale,
 * and switches the memory icon's level once usage passes 80%. create and invoke each build a fresh
 * instance with the same view and snapshot, and invoke runs the body at once and returns the unit
 * value. The body has no suspension points.
 */
package q3;

import android.app.ActivityManager;

import app.forcestop.ui.widget.view.GradientProgressBar;
import app.forcestop.ui.widget.view.MemoryUsageBarView;

import com.facebook.drawee.view.SimpleDraweeView;

import hd.p_2;

import xf.y_2;

@cd.e_2(c = "app.forcestop.ui.widget.view.MemoryUsageBarView$liveMemoryUsage$2", f = "MemoryUsageBarView.kt", l = {}, m = "invokeSuspend")
public final class MemoryUsageUpdateAction extends cd.h_2 implements p_2 {
    public final ActivityManager.MemoryInfo memoryInfo;
    public final MemoryUsageBarView memoryUsageBarView;

    public MemoryUsageUpdateAction(MemoryUsageBarView memoryUsageBarView, ActivityManager.MemoryInfo memoryInfo, ad.d_2<? super MemoryUsageUpdateAction> completion) {
        super(2, (ad.d_2) completion);
        this.memoryUsageBarView = memoryUsageBarView;
        this.memoryInfo = memoryInfo;
    }

    @Override
    public final ad.d_2<xc.p_2> create(Object obj, ad.d_2<?> completion) {
        return (ad.d_2<xc.p_2>) (ad.d_2) new MemoryUsageUpdateAction(this.memoryUsageBarView, this.memoryInfo, (ad.d_2) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not used; only the completion goes into the new instance.
        y_2 scope = (y_2) obj;
        ad.d_2 completion = (ad.d_2) obj2;
        MemoryUsageUpdateAction memoryUsageUpdateAction = new MemoryUsageUpdateAction(this.memoryUsageBarView, this.memoryInfo, completion);
        xc.p_2 unit = xc.p_2.a;
        memoryUsageUpdateAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        androidx.savedstate.d_2.j(obj);
        MemoryUsageBarView memoryUsageBarView = this.memoryUsageBarView;
        ActivityManager.MemoryInfo memoryInfo = this.memoryInfo;
        // Used memory is total minus available. For example, 8 GB total with 3 GB available gives
        // 5 GB used.
        Long used = new Long(memoryInfo.totalMem - memoryInfo.availMem);
        Long total = new Long(this.memoryInfo.totalMem);
        memoryUsageBarView.notMeasureUsed = used;
        memoryUsageBarView.total = total;
        memoryUsageBarView.refresh();
        // Used over total is scaled to 0–10000 and truncated by the cast. For example, 5/8 = 0.625
        // gives 6250.
        int progress = (int) (memoryUsageBarView.notMeasureUsed * 1.0 / memoryUsageBarView.total * 10000);
        ((GradientProgressBar) memoryUsageBarView.binding.memoryProgress).setProgress(progress);
        // Level 1 only when usage is strictly above 0.8. For example, 6.5/8 = 0.8125 gives 1,
        // while exactly 0.8 gives 0.
        int i = memoryUsageBarView.notMeasureUsed * 1.0 / memoryUsageBarView.total > 0.8 ? 1 : 0;
        ((SimpleDraweeView) memoryUsageBarView.binding.memoryIcon).setImageLevel(i);
        return xc.p_2.a;
    }
}
