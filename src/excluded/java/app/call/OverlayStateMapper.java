/*
 * A stateless UnaryOperator over a Task, shared through INSTANCE. As the branch is written, a null
 * input yields null and a non-null input also yields null.
 */
package app.call;

import app.forcestop.service.KillerOverlayService;

import java.util.function.UnaryOperator;

import tasks.Task;

public final class OverlayStateMapper implements UnaryOperator {

    public static final OverlayStateMapper INSTANCE = new OverlayStateMapper();

    @Override
    public final Object apply(Object obj) {
        Task task = null;
        Task currentTask = (Task) obj;
        KillerOverlayService.Companion companion = KillerOverlayService.overlayShowing;
        if (currentTask == null) {
            task = currentTask;
        }
        return task;
    }
}
