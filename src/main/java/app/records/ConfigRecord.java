/*
 * Immutable holder: every field is final and set once in the constructor, with no checks on nulls.
 */
package app.records;

/** One stored SDK config value. */
public final class ConfigRecord {
    public final long id;
    public final String name;
    public final String value;

    public ConfigRecord(long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
