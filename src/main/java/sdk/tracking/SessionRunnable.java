/*
 * Queued task that opens or closes a session. A foreground start records the start time, sets a
 * random 16-hex-digit #session_id and tracks #session_start, passing FirstSessionStartCallback so
 * the first-session flag is stored. A background transition marks later starts as resumed and
 * tracks #session_end with the elapsed time. SessionEndCallback then removes the session id.
 */
package sdk.tracking;

import android.os.SystemClock;

import java.util.Random;

import org.json.JSONObject;

import storage2.StorageHelper;

public final class SessionRunnable implements Runnable {
    public final EventTracker tracker;
    public final boolean foreground;
    public final String reason;

    @Override
    public final void run() {
        try {
            EventTracker owner = this.tracker;
            boolean fore = this.foreground;
            String startReason = this.reason;

            owner.sessionInfo.put("#is_foreground", fore);

            StorageHelper storage = owner.config;
            Boolean isFirstTime;
            if (storage == null) {
                isFirstTime = null;
            } else {
                // A null config leaves isFirstTime null. JSONObject.put with a null value removes
                // the key, so #is_first_time is then left out of the event.
                isFirstTime = !storage.getBoolean("first_session_start_insert_state", false);
            }
            if (fore) {
                owner.sessionStartTime = SystemClock.elapsedRealtime();

                int i = 0;
                String sessionId = "";
                // Builds 16 random hex digits, giving an id such as "3f0a9c1e7b2d5a64".
                while (i < 16) {
                    i = i + 1;
                    sessionId = sessionId + Integer.toHexString(new Random().nextInt(16));
                }

                owner.sessionInfo.put("#session_id", sessionId);

                JSONObject properties = new JSONObject();
                properties.put("#is_first_time", isFirstTime);
                // False until the first background transition of this tracker, and true for every
                // start after it.
                properties.put("#resume_from_background", owner.resumedFromBackground);
                properties.put("#start_reason", startReason);
                Analytics.getInstance().track("#session_start", properties, new FirstSessionStartCallback(isFirstTime));
            } else {
                owner.resumedFromBackground = true;
                JSONObject properties = new JSONObject();
                // Duration is sent only if a start time was recorded. For example, a start at
                // 10000 ms and an end at 70000 ms give 60000.
                if (owner.sessionStartTime != 0L) {
                    properties.put("#session_duration", SystemClock.elapsedRealtime() - owner.sessionStartTime);
                    // Resetting to 0 keeps a second background event without a new start from
                    // reporting a duration again.
                    owner.sessionStartTime = 0L;
                }
                Analytics.getInstance().track("#session_end", properties, new SessionEndCallback(owner));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public SessionRunnable(EventTracker owner, boolean foreground, String reason) {
        this.tracker = owner;
        this.foreground = foreground;
        this.reason = reason;
    }

    /**
     * 不经包装地重新抛出异常（包括受检异常）。
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
