/*
 * Read-only view of a snapshot that exposes its configuration and its metadata.
 */
package app.model;

import config.SnapshotConfig;

public interface Snapshot {

    SnapshotConfig getConfig();

    SnapshotMeta getMeta();

}
