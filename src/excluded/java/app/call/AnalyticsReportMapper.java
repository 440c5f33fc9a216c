/*
 * A stateless UnaryOperator over a Task, shared through INSTANCE. As the branch is written, a null
 * input yields null and a non-null input also yields null.
 */
package app.call;

import app.forcestop.service.KillerAnalyticsReportService;

import java.util.function.UnaryOperator;

import tasks.Task;

public final class AnalyticsReportMapper implements UnaryOperator {

    public static final AnalyticsReportMapper INSTANCE = new AnalyticsReportMapper();

    @Override
    public final Object apply(Object obj) {
        Task task = null;
        Task currentTask = (Task) obj;
        int defaultValue = KillerAnalyticsReportService.DEFAULT_VALUE;
        if (currentTask == null) {
            task = currentTask;
        }
        return task;
    }
}
