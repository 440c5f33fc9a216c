/*
 * Base of the work manager. enqueue wraps one request in a list and hands it to a new
 * WorkContinuationImpl built on this instance, so this object must be a WorkManagerImpl or the
 * cast throws ClassCastException.
 */
package app.work;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.List;

import app.work.impl.WorkContinuationImpl;
import app.work.impl.WorkManagerImpl;

@SuppressLint({"AddedAbstractMethod"})
public abstract class WorkManager {

    public final Operation enqueue(WorkRequest workRequest) {
        List<WorkRequest> requests = Collections.singletonList(workRequest);
        WorkManagerImpl workManagerImpl = (WorkManagerImpl) this;
        if (requests.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        return new WorkContinuationImpl(workManagerImpl, null, 2, requests, null).enqueue();
    }

}
