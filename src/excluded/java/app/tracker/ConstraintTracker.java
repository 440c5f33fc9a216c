/*
 * Holds one tracked value of type T for a set of listeners, while subclasses supply readState,
 * startTracking and stopTracking. setState replaces the value under a shared lock and posts
 * listener callbacks to the executor's c. removeListener stops tracking once the last listener is
 * gone.
 */
package app.tracker;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.work.k_2;

public abstract class ConstraintTracker<T> {
   public static final String TAG = k_2.e("ConstraintTracker");
   public final Context appContext;
   /**
    * The LinkedHashSet drops duplicates and keeps insertion order, so each listener is called once
    * per change, in the order it was added.
    */
   public final Set<t1.a_2<T>> listeners = new LinkedHashSet<>();
   public final Object lock = new Object();
   public T state;
   public final a2.a_2 taskExecutor;

   public ConstraintTracker(Context context, a2.a_2 taskExecutorVar) {
      this.appContext = context.getApplicationContext();
      this.taskExecutor = taskExecutorVar;
   }

   public void removeListener(t1.a_2<T> listener) {
      synchronized (this.lock) {
         // stopTracking runs only when this call really removed a listener and left the set empty.
         if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            stopTracking();
         }
      }
   }

   public void setState(T newState) {
      synchronized (this.lock) {
         T oldState = this.state;
         // The reference check comes first, then equals, so a null old value with a non-null new
         // one counts as a change, while two nulls or two equal values post nothing.
         if (oldState != newState && (oldState == null || !oldState.equals(newState))) {
            this.state = newState;
            // The snapshot lets listeners added or removed after this point leave the pending
            // round unchanged.
            List listenersCopy = new ArrayList(this.listeners);
            // Listeners are notified on the executor, not under the lock.
            ((a2.b_2) this.taskExecutor).c.execute(new Runnable() {
               @Override
               public void run() {
                  for (t1.a_2 listener : (List<t1.a_2>) listenersCopy) {
                     // The field is read when the task runs, so a later setState can be what
                     // listeners see.
                     listener.a(ConstraintTracker.this.state);
                  }
               }
            });
         }
      }
   }

   public abstract T readState();

   public abstract void startTracking();

   public abstract void stopTracking();
}
