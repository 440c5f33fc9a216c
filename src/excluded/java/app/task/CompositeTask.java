/*
 * Task whose behavior depends on which constructor built it. It either wraps a Runnable that
 * execute simply runs, or holds a list of child tasks that execute walks to settle each child
 * still in state 0. In list mode, a child with callbacks gets mode 2 when execute runs on the main
 * thread and mode 4 otherwise; a child without callbacks is cancelled through the shared
 * dispatcher.
 */
package app.task;

import android.os.Looper;

import java.util.Iterator;
import java.util.LinkedList;

public class CompositeTask extends Task {

    /**
     * 0 means payload is a Runnable and 1 means it is a LinkedList of Task; execute casts payload
     * according to this value.
     */
    public final int mode2;
    public Object payload;

    public CompositeTask(Runnable runnable) {

        super();

        mode2 = 0;

        this.payload = runnable;
    }

    public CompositeTask() {

        super();
        mode2 = 1;
        // The list starts empty, and with nothing in it execute returns at once.
        this.payload = new LinkedList<Task>();

    }
    @Override
    public void execute() {
        switch (mode2) {
            case 0:
                ((Runnable) payload).run();
                break;
            case 1:
                if (((LinkedList) payload).isEmpty()) {
                    return;
                }
                Iterator iterator = ((LinkedList) payload).iterator();
                while (iterator.hasNext()) {
                    Task task = (Task) iterator.next();
                    // Children not in state 0 are left untouched.
                    if (task.state == 0) {
                        if (task.hasCallbacks()) {
                            task.setMode(Looper.myLooper() == Looper.getMainLooper() ? 2 : 4);
                        } else {
                            TaskDispatcher.DispatcherHolder.instance.cancel(task);

                        }
                    }
                }
                break;
        }
    }

}
