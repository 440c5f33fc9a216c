/*
 * Base of work requests: an id, a WorkSpec and a tag set. Its generic Builder makes a random id, a
 * spec keyed by that id and the worker class name, and tags holding that class name. Subclasses
 * supply self and buildInternal. build checks expedited work and then gives the builder a new id
 * and a new spec built from the old one, so each later build gets its own id.
 */
package app.work;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import app.work.model.WorkSpec;

public abstract class WorkRequest {

    public WorkSpec workSpec;

    public UUID id;
    public Set<String> tags;

    public WorkRequest(UUID id, WorkSpec workSpec, Set<String> tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public String getStringId() {
        return id.toString();
    }

    public static abstract class Builder<B extends Builder<?, ?>, W extends WorkRequest> {

        public UUID id = UUID.randomUUID();

        public WorkSpec workSpec;

        public Set<String> tags = new HashSet<>();

        public abstract W buildInternal();

        public abstract B self();

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workSpec = new WorkSpec(this.id.toString(), workerClass.getName());
            String workerClassName = workerClass.getName();
            this.tags.add(workerClassName);
            self();
        }

        /**
         * buildInternal runs first, so the request captures the current id and spec before they
         * are replaced below.
         */
        public final W build() {
            W returnValue = buildInternal();
            WorkConstraints constraints = this.workSpec.constraints;
            // Content URI triggers (API 24+), battery not low, charging and device idle (API 23+)
            // all count as constraints here.
            boolean hasConstraints = Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers();
            // Network and storage constraints are not counted here; for example,
            // requiresDeviceIdle counts only on API 23 and later.
            if (hasConstraints || constraints.requiresBatteryNotLow || constraints.requiresCharging || (Build.VERSION.SDK_INT >= 23 && constraints.requiresDeviceIdle)) {
                hasConstraints = true;
            }
            // For expedited work any counted constraint throws; without one, an initial delay
            // above 0 throws, and a delay of 0 passes.
            if (this.workSpec.expedited) {
                if (!hasConstraints) {
                    if (this.workSpec.initialDelay > 0) {
                        throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                    }
                } else {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
            }
            // The returned request keeps the old id and spec; the builder moves on to fresh ones
            // for its next build.
            this.id = UUID.randomUUID();
            this.workSpec = new WorkSpec(this.workSpec);
            this.workSpec.id = this.id.toString();
            return returnValue;
        }
    }
}
