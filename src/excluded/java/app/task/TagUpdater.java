/*
 * When run, stores value under key in the shared TaskManager.tagNames table, replacing any earlier
 * value for that key.
 */
package app.task;

public final class TagUpdater implements Runnable {
    public final int key;
    public final String value;

    public TagUpdater(int key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        TaskManager.tagNames.put(key, value);
    }
}
