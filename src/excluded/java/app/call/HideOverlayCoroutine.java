/*
 * A coroutine block that hides the overlay layout and detaches it from KillerOverlayService's
 * WindowManager. invoke and create both build a fresh instance around the given continuation.
 * invokeSuspend then does the work in one step, with no suspension point. Failures are swallowed
 * and come back as a null result instead of Empty.INSTANCE.
 */
package app.call;

import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.forcestop.service.KillerOverlayService;

import callbacks.Resumable;
import common.Empty;
import coroutines.DebugInfo;
import coroutines.SuspendBlock;
import lambdas.TwoArgFunction;
import tasks.Scope;

@DebugInfo(c = "app.forcestop.service.KillerOverlayService$hideOverlay$2", f = "KillerOverlayService.kt", l = {}, m = "invokeSuspend")
public final class HideOverlayCoroutine extends SuspendBlock implements TwoArgFunction {
    public final ConstraintLayout layout;
    public final KillerOverlayService service;

    public HideOverlayCoroutine(ConstraintLayout constraintLayout, KillerOverlayService killerOverlayService, Resumable<? super HideOverlayCoroutine> continuation) {
        super(2, (Resumable) continuation);
        this.layout = constraintLayout;
        this.service = killerOverlayService;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Resumable continuation = (Resumable) obj2;
        // The scope argument goes unused, because the block needs only the captured layout and
        // service.
        return new HideOverlayCoroutine(this.layout, this.service, continuation).invokeSuspend(Empty.INSTANCE);
    }

    @Override
    public final Resumable<Empty> create(Object obj, Resumable<?> continuation) {
        return (Resumable<Empty>) (Resumable) new HideOverlayCoroutine(this.layout, this.service, (Resumable) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        androidx.savedstate.d_2.j(obj);
        // Marks the layout invisible first (4 is View.INVISIBLE), so it is hidden even when
        // removeView fails below.
        this.layout.setVisibility(4);
        KillerOverlayService killerOverlayService = this.service;
        ConstraintLayout constraintLayout = this.layout;
        try {
            WindowManager windowManager = killerOverlayService.windowManager;
            if (windowManager != null) {
                windowManager.removeView(constraintLayout);
                return Empty.INSTANCE;
            }
            // An unset windowManager raises IllegalStateException, which the catch turns into a
            // null result. The same catch also handles any exception from removeView, such as the
            // one thrown for a view that isn't attached.
            throw new IllegalStateException("lateinit property windowManager has not been initialized");
        } catch (Exception ignored) {
            return null;
        }
    }
}
