package callbacks;

/** Waits for the SDK's user id (dt_id). */
public interface EventCallback {
    void onResult(String id);
}
