/*
 * Runs the dispatcher's queued load steps one at a time on whichever thread calls run, passing the
 * dispatcher to each step. The loop ends when poll returns null. The dispatcher's listener is read
 * fresh before and after each step, so a listener set during a step still gets that step's end
 * notice. A throwable from any step or listener stops the worker; it is reported, and the listener
 * gets an end notice named "exception".
 */
package app.analytics;

import java.util.Objects;

import app.loader.LoadListener;
import app.loadsteps.LoadStep;

public class EventQueueWorker implements Runnable {

    public final EventDispatcher dispatcher;

    public EventQueueWorker(EventDispatcher eventDispatcher) {
        this.dispatcher = eventDispatcher;
    }

    @Override
    public void run() {
        try {
            while(true) {
                EventDispatcher current = this.dispatcher;
                Objects.requireNonNull(current);
                LoadStep step = current.steps.poll();
                if (step == null) {
                    EventDispatcher finished = this.dispatcher;
                    Objects.requireNonNull(finished);
                    return;
                }
                // Read on every pass rather than once, so a listener that is replaced or cleared
                // between steps is respected.
                LoadListener listener = this.dispatcher.listener;
                if(listener != null) {
                    listener.onStepStart(step.name(), this.dispatcher);
                }
                step.run(this.dispatcher);
                LoadListener listenerAfter = this.dispatcher.listener;
                if (listenerAfter != null) {
                    listenerAfter.onStepEnd(step.name(), this.dispatcher);
                }
            }
        } catch (Throwable th) {
            // Steps still in the queue are not run by this worker after a failure.
            EventDispatcher.reportError(this.dispatcher, 2000, th.getMessage(), th);
            EventDispatcher failed = this.dispatcher;
            LoadListener listener = failed.listener;
            if (listener != null) {
                listener.onStepEnd("exception", failed);
            }
        }
    }
}
