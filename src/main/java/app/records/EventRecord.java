package app.records;

/** One stored event: its JSON text with a checksum, and when it was stored. */
public final class EventRecord {
    public final long id;
    public final String eventSyn;
    public final String data;
    public final long createdAt;

    public EventRecord(long id, String eventSyn, String data, long createdAt) {
        this.id = id;
        this.eventSyn = eventSyn;
        this.data = data;
        this.createdAt = createdAt;
    }
}
