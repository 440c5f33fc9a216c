/*
 * Immutable Snapshot holding a config, metadata, an extra part and a timestamp. Only config and
 * meta are reachable through the interface; extra and timestamp are exposed as public final
 * fields.
 */
package app.model;

import config.SnapshotConfig;

public class SnapshotImpl implements Snapshot {

    public final SnapshotConfig config;
    public final SnapshotMeta meta;
    public final SnapshotExtra extra;
    public final long timestamp;

    /**
     * Each argument is stored as given, with no null checks.
     */
    public SnapshotImpl(long timestamp, SnapshotExtra extra, SnapshotConfig config,
            SnapshotMeta meta, int flags, int reserved) {
        this.config = config;
        this.meta = meta;
        this.extra = extra;
        this.timestamp = timestamp;
    }

    @Override
    public SnapshotConfig getConfig() {
        return config;
    }

    @Override
    public SnapshotMeta getMeta() {
        return meta;
    }
}
