/*
 * In-process broadcast bus bound to the application context. Receivers register with an
 * IntentFilter, and each registration becomes one entry indexed both under its receiver and under
 * every action in the filter. Queued broadcasts in pendingBroadcasts are delivered on the main
 * thread when the handler gets message 0x01. One lock, receiversByReceiver, guards both maps and
 * the pending list.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocalBroadcast {

    /**
     * Guards the lazy creation of the single instance.
     */
    public static final Object instanceLock = new Object();
    public static LocalBroadcast instance;

    /**
     * The first call stores the application context, so no Activity is held; later calls return
     * the same instance whatever context they pass.
     */
    public static LocalBroadcast getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new LocalBroadcast(context.getApplicationContext());
            }
            return instance;
        }
    }

    public final Context context;
    public final Handler handler;
    /**
     * A receiver registered twice has two entries here, one per call.
     */
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverEntry>> receiversByReceiver = new HashMap<>();
    /**
     * Each entry appears under every action of its filter; a filter with no actions is indexed
     * only by receiver.
     */
    public final HashMap<String, ArrayList<ReceiverEntry>> receiversByAction = new HashMap<>();
    public final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<>();

    public static final class ReceiverEntry {

        public final IntentFilter filter;
        public final BroadcastReceiver receiver;

        /**
         * Set by unregisterReceiver so that an entry already captured in a pending broadcast is
         * skipped at delivery.
         */
        public boolean dead;
        public boolean delivering;

        public ReceiverEntry(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(128);
            builder.append("Receiver{");
            builder.append(receiver);
            builder.append(" filter=");
            builder.append(filter);
            if (dead) {
                builder.append(" DEAD");
            }
            builder.append("}");
            return builder.toString();
        }
    }

    public static final class PendingBroadcast {

        /**
         * The receivers list is the set matched when the broadcast was queued, not a live view of
         * later registrations.
         */
        public final Intent intent;
        public final ArrayList<ReceiverEntry> receivers;

        public PendingBroadcast(Intent intent, ArrayList<ReceiverEntry> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    public LocalBroadcast(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0x01:
                    {
                        // Repeats until the queue is empty, so broadcasts queued during delivery
                        // are handled in the same message. Copying and clearing under the lock,
                        // then calling receivers outside it, keeps other threads from blocking on
                        // registration while receivers run.
                        while (true) {
                            PendingBroadcast[] broadcastArray;
                            synchronized (receiversByReceiver) {
                                int broadcastCount = pendingBroadcasts.size();
                                if (broadcastCount <= 0) {
                                    return;
                                }
                                broadcastArray = new PendingBroadcast[broadcastCount];
                                pendingBroadcasts.toArray(broadcastArray);
                                pendingBroadcasts.clear();
                            }
                            for (int i = 0 ; i < broadcastArray.length ; i++) {
                                PendingBroadcast broadcast = broadcastArray[i];
                                for (int j = 0, k = broadcast.receivers.size() ; j < k ; j++) {
                                    ReceiverEntry entry = broadcast.receivers.get(j);
                                    // The dead flag is checked at delivery time, so a receiver
                                    // unregistered after queueing receives nothing.
                                    if (!entry.dead) {
                                        entry.receiver.onReceive(LocalBroadcast.this.context, broadcast.intent);
                                    }
                                }
                            }
                        }
                    }
                    // Reached only by other message codes, because the 0x01 loop exits solely
                    // through return.
                    default:
                    {
                        super.handleMessage(msg);
                    }
                }
            }
        };
    }

    /**
     * Every call adds a new entry, even for the same receiver and filter, so duplicates are
     * delivered twice.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receiversByReceiver) {
            ReceiverEntry entry = new ReceiverEntry(filter, receiver);
            ArrayList<ReceiverEntry> filters = receiversByReceiver.get(receiver);
            if (filters == null) {
                filters = new ArrayList<>(1);
                receiversByReceiver.put(receiver, filters);
            }
            filters.add(entry);
            for (int i = 0, actionCount = filter.countActions() ; i < actionCount ; i++) {
                String action = filter.getAction(i);
                filters = receiversByAction.get(action);
                if (filters == null) {
                    filters = new ArrayList<>(1);
                    receiversByAction.put(action, filters);
                }
                filters.add(entry);
            }
        }
    }

    /**
     * An unknown receiver is a no-op. Each of its entries is marked dead and removed from every
     * action list by identity, and action lists left empty are dropped from the map.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receiversByReceiver) {
            ArrayList<ReceiverEntry> filters = receiversByReceiver.remove(receiver);
            if (filters == null) {
                return;
            }
            for (int i = filters.size() - 1 ; i >= 0 ; i--) {
                ReceiverEntry entry = filters.get(i);
                entry.dead = true;
                for (int j = 0, actionCount = entry.filter.countActions() ; j < actionCount ; j++) {
                    String action = entry.filter.getAction(j);
                    ArrayList<ReceiverEntry> actionFilters = receiversByAction.get(action);
                    if (actionFilters != null) {
                        for (int k = actionFilters.size() - 1 ; k >= 0 ; k--) {
                            ReceiverEntry actionFilter = actionFilters.get(k);
                            if (actionFilter.receiver == receiver) {
                                actionFilter.dead = true;
                                actionFilters.remove(k);
                            }
                        }
                        if (actionFilters.size() <= 0) {
                            receiversByAction.remove(action);
                        }
                    }
                }
            }
        }
    }
}
