/*
 * Base for tasks that carry a name, a process-wide id and a priority; subclasses supply runStep.
 * The named constructor also posts a TagUpdater with the id and name to the dispatcher's scheduler
 * handler.
 */
package app.task;

import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NamedTask {

    /**
     * Stays empty unless the named constructor sets it.
     */
    public String name = "";
    /**
     * Shared by all instances; incrementAndGet makes the first id 1, and ids do not repeat until
     * the int overflows.
     */
    public static final AtomicInteger sIdGenerator = new AtomicInteger();
    public int id;
    public int priority;
    public HashMap<String, Object> attributes;

    public NamedTask() {
        this.id = sIdGenerator.incrementAndGet();
    }

    public NamedTask(String name) {
        this.name = name;
        id = sIdGenerator.incrementAndGet();

        SparseIntArray preemptedIds = TaskManager.preemptedIds;
        TaskDispatcher.DispatcherHolder.instance.scheduler.getHandler().post(new TagUpdater(id, name));
    }

    public abstract Task runStep(Task task, int state);

}
