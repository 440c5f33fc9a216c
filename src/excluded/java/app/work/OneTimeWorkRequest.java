/*
 * A work request created from its Builder, which copies the builder's id, spec and tags; the
 * builder sets the spec's input merger to OverwritingInputMerger.
 */
package app.work;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class OneTimeWorkRequest extends WorkRequest {

    public OneTimeWorkRequest(Builder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            // Set right after the base constructor creates the spec, so every request from this
            // builder gets it unless it is changed before build.
            workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }

        @Override
        public Builder self() {
            return this;
        }

        @Override
        public OneTimeWorkRequest buildInternal() {
            return new OneTimeWorkRequest(this);
        }
    }
}
