/*
 * Keeps static per-tag tables of tasks waiting on a tag and runs those waiters when a tag's task
 * is cancelled. cancelTasks may mark a high tag as preempted, then gathers the weak references
 * registered for that tag in the foreground and background maps. It hands them to dispatchTasks,
 * which sorts them by priority, calls runStep on each and chains the returned tasks through a
 * TaskChain on the dispatcher's scheduler. pendingTags and preemptedIds are guarded by the
 * read-write lock, pendingQueue by queueLock, and each task map by its own monitor.
 */
package app.task;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import bundle.AttributeBundle;
import logging.Logger;
import mode.Modes;

public class TaskManager {

    public static volatile SparseIntArray preemptedIds;

    /**
     * Maps a tag to the ids that isReady matches against.
     */
    public static SparseArray<List<Integer>> pendingTags;

    public static ReentrantReadWriteLock readWriteLock;

    public static ReentrantReadWriteLock.ReadLock readLock;

    public static ReentrantReadWriteLock.WriteLock writeLock;

    /**
     * Maps a tag to its waiting tasks. cancelTasks removes the whole entry, so each list is
     * dispatched only once.
     */
    public static final HashMap<Integer, LinkedList<WeakReference<NamedTask>>> foregroundTasks = new HashMap<>();

    static {
        preemptedIds = new SparseIntArray();
        pendingTags = new SparseArray<>();
    }

    /**
     * True when the tag's list holds any of ids. For example, after cancelTasks on tag 1342177281
     * the list holds 0, so ids {0,0} match. An unknown tag gives false.
     */
    static boolean isReady(int[] ids, int tag) {
        readLock.lock();
        try {
            List<Integer> list = pendingTags.get(tag);
            if (list != null) {
                for (int id : ids) {
                    if (list.contains(id)) return true;
                }
            }
        } finally {
            readLock.unlock();
        }

        return false;
    }

    /**
     * Same shape as foregroundTasks, but cancelTasks leaves the entry in place.
     */
    public static final HashMap<Integer, LinkedList<WeakReference<NamedTask>>> backgroundTasks = new HashMap<>();

    public static final SparseArray<String> tagNames = new SparseArray<>();

    static {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new SparseIntArray();
        new LinkedList<>();
    }

    public static LinkedList<Task> pendingQueue = new LinkedList<>();
    /**
     * Monitor that guards pendingQueue; every read or change of the queue is done while holding
     * it.
     */
    public static int[] queueLock = new int[0];

    static {
        readWriteLock = new ReentrantReadWriteLock();
        readLock = readWriteLock.readLock();
        writeLock = readWriteLock.writeLock();
    }

    /**
     * Returns o2's priority minus o1's, so sorting puts higher priority first (5 before 1). A null
     * or cleared reference counts as 0.
     */
    public static Comparator<WeakReference<NamedTask>> priorityComparator = new Comparator<WeakReference<NamedTask>>() {
        @Override
        public int compare(WeakReference<NamedTask> o1, WeakReference<NamedTask> o2) {
            int p1;
            NamedTask task;
            if (o2 != null && (task = o2.get()) != null) {
                p1 = task.priority;
            } else {
                p1 = 0;
            }

            int p2 = o1 != null
                    && (task = o1.get()) != null
                    ? task.priority
                    : 0;
            return p1 - p2;
        }
    };

    /**
     * Appends unless an equal task is already queued, and returns false for a duplicate.
     */
    public static boolean addToQueue(Task task) {
        synchronized (queueLock) {
            if (!pendingQueue.contains(task)) {
                pendingQueue.addLast(task);
                return true;
            }
        }
        return false;
    }


    public static final void dispatchTasks(LinkedList<WeakReference<NamedTask>> predecessors,
                                           final Task task, final int tag,
                                           final Object assignment) {
        TaskUtils.isEnabled();

        // Both lists are either null together or created together, so neither is null once the
        // emptiness checks pass.
        LinkedList<Task> pendingTasks, successors;
        if (!predecessors.isEmpty()) {

            // urgent successors go to pendingTasks, the others to successors
            successors = new LinkedList<>();
            pendingTasks = new LinkedList<>();
            int size = predecessors.size();
            if (size > 1) {
                try {
                    // Any exception from the sort is swallowed and dispatch goes on with the list
                    // as it stands.
                    Collections.sort(predecessors, priorityComparator);
                } catch (Throwable exception) {
                }
            }

            for (WeakReference<NamedTask> ref : predecessors) {
                NamedTask predecessor = ref.get();
                // Cleared references are skipped with a log line.
                if (predecessor == null) {
                    Logger.d("TManager_TaskRecorder", "successor reference is null");
                    continue;
                }

                if (task != null) {
                    synchronized (predecessor) {
                    }
                } else if (assignment != null) {

                    // Attributes are merged only when no task is given. An exact AttributeBundle
                    // merges its values, or its map is adopted as is when the task has none. Any
                    // other object is stored under the tag as a string, so tag 7 with "x" gives
                    // "7" -> "x".
                    synchronized (predecessor) {
                        if (assignment.getClass() == AttributeBundle.class) {
                            AttributeBundle bundle = (AttributeBundle) assignment;
                            if (predecessor.attributes == null) {
                                predecessor.attributes = bundle.values;
                            } else {
                                predecessor.attributes.putAll(bundle.values);
                            }
                        } else {
                            if (predecessor.attributes == null) {
                                predecessor.attributes = new HashMap<>();
                            }

                            String key = String.valueOf(tag);
                            predecessor.attributes.put(key, assignment);
                        }
                    }
                }

                // A non-null return is a task to chain; results whose mode Modes.isUrgent accepts
                // go into pendingTasks.
                Task successor = predecessor.runStep(task, tag);
                if (successor != null) {
                    if (Modes.isUrgent(successor.mode)) {
                        pendingTasks.add(successor);
                    } else {
                        successors.add(successor);
                    }
                }
            }

            // Empties the caller's list. cancelTasks passes a fresh copy, so the tag maps keep
            // their own lists.
            predecessors.clear();

        } else {
            Logger.d("TManager_TaskRecorder", "successor is null");

            successors = null;
            pendingTasks = null;
        }

        boolean hasSuccessors = successors != null && !successors.isEmpty();
        boolean hasPendingTasks = pendingTasks != null && !pendingTasks.isEmpty();

        if (hasSuccessors || hasPendingTasks) {
            TaskDispatcher dispatcher = TaskDispatcher.DispatcherHolder.instance;

            // When only urgent results came back, each one goes to the dispatcher's cancel, which
            // removes it from the scheduler, and nothing is chained.
            if (successors.isEmpty()) {
                for (Task t : pendingTasks) {
                    dispatcher.cancel(t);
                }
            } else {
                LinkedList<Task> queuedList;
                if (pendingTasks.isEmpty()) {
                    if (successors.size() == 1) {
                        dispatcher.cancel(successors.get(0));
                        return;
                    }

                    queuedList = new LinkedList<>();
                    if (!successors.isEmpty()) queuedList.addAll(successors);
                } else {
                    queuedList = new LinkedList<>();

                    // urgent tasks are grouped into one composite task placed first
                    CompositeTask compositeTask = new CompositeTask();
                    if (!pendingTasks.isEmpty()) compositeTask.children.addAll(pendingTasks);
                    queuedList.add(compositeTask);
                    if (!successors.isEmpty()) queuedList.addAll(successors);
                }

                if (queuedList.isEmpty()) return;

                Task[] array = new Task[queuedList.size()];
                int index = 0;
                for (Task task2 : queuedList) {
                    task2.scheduled = false;
                    array[index++] = task2;
                }
                if (array.length <= 0) return;
                new TaskChain(array).execute(dispatcher.scheduler);
            }
        }
    }

    public static void cancelTasks(Task successor, int tag) {
        TaskUtils.isEnabled();

        // tags above this bound are marked as preempted
        if (tag > 1342177280) {
            writeLock.lock();

            try {
                preemptedIds.put(tag, 1);

                List<Integer> tagList = pendingTags.get(tag);
                if (tagList == null) tagList = new ArrayList<>();

                if (!tagList.contains(0)) {
                    tagList.add(Integer.valueOf(0));
                }
                pendingTags.put(tag, tagList);
            } finally {
                writeLock.unlock();
            }
        }

        LinkedList<WeakReference<NamedTask>> predecessors = new LinkedList<>();

        LinkedList<WeakReference<NamedTask>> foregroundPredecessorList;
        synchronized (foregroundTasks) {
            // Reading and removing the entry under the map's lock hands the list to exactly one
            // caller.
            foregroundPredecessorList = foregroundTasks.get(tag);
            if (foregroundPredecessorList != null) {
                foregroundTasks.remove(tag);
            }
        }

        if (foregroundPredecessorList != null) {
            synchronized (foregroundPredecessorList) {
                if (!foregroundPredecessorList.isEmpty()) {
                    predecessors.addAll(foregroundPredecessorList);
                }
            }
        }

        LinkedList<WeakReference<NamedTask>> backgroundPredecessorList;
        synchronized (backgroundTasks) {
            backgroundPredecessorList = backgroundTasks.get(tag);
            if (backgroundPredecessorList != null && !backgroundPredecessorList.isEmpty()) {
                // Background lists are copied but stay registered for later cancels.
                predecessors.addAll(backgroundPredecessorList);
            }
        }

        // A null assignment means no attributes are merged. A non-null successor also lets runStep
        // skip its tag readiness check.
        dispatchTasks(predecessors, successor, tag, null);
    }
}
