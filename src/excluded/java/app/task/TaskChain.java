/*
 * Groups an array of tasks so they can run in parallel. execute gives each task its own
 * ChainTaskWrapper, submits indices above 0 to an executor and runs index 0 on the calling thread.
 * Wrappers that finish early call tryRunNext to claim tasks that have not started. The group built
 * from the same array provides the latch ChainTaskWrapper counts down and waits on.
 */
package app.task;

import com.google.android.gms.internal.ads.h2_2;

import scheduling.TaskExecutor;

import threading.ThreadMode;

public class TaskChain {


    /**
     * Array length taken at construction; it is not updated if tasks is replaced.
     */
    public int count;

    /**
     * Milliseconds the current wrapper waits for the rest of the chain; a negative value waits
     * without limit.
     */
    public int timeout = 3000;

    public h2_2 group;


    /**
     * Wrapper for index 0, set in execute; ChainTaskWrapper only waits when a finished task's
     * owner is this wrapper or this field is null.
     */
    public TaskWrapper currentTask;

    public Task[] tasks;

    public String name;

    public TaskChain(Task[] tasks) {
        this.tasks = tasks;

        this.count = size();

        // The name comes from the first task, and an empty or null array, or a null first task or
        // name, gives an empty name.
        String test = count > 0 && tasks != null && tasks[0] != null ? tasks[0].name : null;

        name = test == null ? "" : test;

        group = new h2_2(tasks);

        if (count > 0 && getTask(0) != null) {
            int firstId = getTask(0).id;
        }
    }

    public boolean tryRunNext(ChainTaskWrapper wrapper) {
        int index = -1;
        h2_2 group = this.group;
        // The scan starts at 1 and takes the first task still in state 0 whose updateState(2)
        // returns negative; because the result must be above 0, index 0 is never handed out here.
        if (group.b > 1) {
            for (int i = 1; i < group.b; i++) {
                int state;
                Task task = ((Task[]) group.d)[i];
                if (task.state == 0 && (state = task.updateState(2)) < 0) {
                    index = i;
                    break;
                }
            }
        }

        if (index > 0) {
            wrapper.index = index;
            wrapper.finished = true;
            TaskUtils.isEnabled();
            return true;
        }
        return false;
    }


    public void execute(TaskExecutor executor) {
        final TaskChain chain = this;
        int size = chain.size();
        int threadMode;
        // A null or empty task array does nothing.
        if (chain.tasks == null || size <= 0) {
            return;
        }
        // Walks from the last index down, so index 0 is wrapped and run last. For example, three
        // tasks submit 2, then 1, then run 0 on this thread, which blocks the caller until that
        // wrapper returns.
        do {
            size--;
            Task task = chain.tasks[size];
            if (task != null) {
                threadMode = ThreadMode.current;
                TaskWrapper jmTaskWrapper = new ChainTaskWrapper(chain, size);
                jmTaskWrapper.attach(executor);

                task.setOwner(jmTaskWrapper);

                if (size == 0) {
                    chain.currentTask = jmTaskWrapper;

                    jmTaskWrapper.run();
                } else {
                    executor.submit(jmTaskWrapper, 7, task.priority);
                }
            }
        } while (size > 0);
    }



    public Task getTask(int index) {
        // An index at or past the end returns null instead of throwing, and a null array counts as
        // size 0.
        return index < size() ? tasks[index] : null;
    }

    public int size() {
        return tasks != null ? tasks.length : 0;
    }
}
