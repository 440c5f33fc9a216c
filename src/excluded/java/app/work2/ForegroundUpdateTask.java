/*
 * Touches the processor only inside one synchronized block; a missing spec or one without
 * constraints leaves it unchanged.
 */
package app.work2;

import androidx.work.impl.WorkDatabase;

import x1.WorkSpec;
import x1.WorkSpecDaoImpl;

/**
 * Loads a work spec and, when it has constraints, starts tracking it in the foreground processor.
 */
public class ForegroundUpdateTask implements Runnable {

    public final androidx.work.impl.foreground.a_2 foregroundProcessor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public ForegroundUpdateTask(androidx.work.impl.foreground.a_2 foregroundProcessor, WorkDatabase workDatabase, String workSpecId) {
        this.foregroundProcessor = foregroundProcessor;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkSpec workSpec = ((WorkSpecDaoImpl) workDatabase.u()).getWorkSpec(workSpecId);
        if ((workSpec != null) && workSpec.hasConstraints()) {
            synchronized (foregroundProcessor.d) {
                // While the lock on d is held, the spec is stored in g under its id and added to
                // h, then the whole of h, not just the new spec, is passed to i.b.
                foregroundProcessor.g.put(workSpecId, workSpec);
                foregroundProcessor.h.add(workSpec);
                foregroundProcessor.i.b(foregroundProcessor.h);
            }
        }
    }
}
