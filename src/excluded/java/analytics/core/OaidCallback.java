/*
 * Receives an OAID and records it in two places on the owning tracker. It saves the OAID in the
 * store's event database under "oaid" and adds it to the base properties as "#oaid", skipping
 * whichever target is null. Load errors are only logged.
 */
package analytics.core;

import logging.Logger;

import java.util.Map;
import java.util.Objects;

import nullsafety.ParamChecks;

import oaid.OaidListener;

import database.EventDatabase;

import analytics2.EventStore;

public final class OaidCallback implements OaidListener {
    public final AnalyticsTracker owner;

    @Override
    public void onOaidLoaded(String oaid) {
        ParamChecks.checkParameter(oaid, "oaid");
        EventStore eventStore = this.owner.store;
        if (eventStore != null) {
            EventDatabase eventDatabase = eventStore.database;
            if (eventDatabase != null) {
                eventDatabase.putValue("oaid", oaid);
            }
        }
        AnalyticsTracker tracker = owner;
        Objects.requireNonNull(tracker);
        Map<String, Object> map = tracker.baseProperties;
        // The property map may be null; the OAID is then kept only in the database, if that
        // exists.
        if (map != null) {
            map.put("#oaid", oaid);
        }
    }

    public OaidCallback(AnalyticsTracker owner) {
        this.owner = owner;
    }

    /**
     * Errors are only logged; stored values are left as they were.
     */
    public void onOaidError(Exception e) {
        Logger.logException(e);
    }
}
