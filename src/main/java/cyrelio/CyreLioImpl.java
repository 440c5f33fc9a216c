/*
 * Real CyreLioApi that forwards events and user properties to the Analytics singleton. Callers go
 * through get. Its InstanceProvider returns a fresh NoOpCyreLio while the shared initialized flag
 * is false, and otherwise a single, lazily created CyreLioImpl. Map properties are converted to
 * JSON and then take the same path as JSON ones.
 */
package cyrelio;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

import sdk.tracking.Analytics;
import sdk.tracking.EventTracker;

import app.util2.AppInfoCollector;

import reporting.ErrorReporter;

public final class CyreLioImpl extends CyreLioBase {

  /**
   * Volatile, so the double-checked creation in InstanceProvider publishes a fully built instance.
   */
  public static volatile CyreLioImpl instance;
  public static final InstanceProvider holder = new InstanceProvider(null);

  public CyreLioImpl() {
    // noop
  }

  /** The real implementation once the SDK is initialised, else a no-op one. */
  public static CyreLioBase get() {
    return holder.getInstance();
  }

  @Override
  public void track(String eventName, boolean highPriority, Map<String, ? extends Object> properties) {
    try {
      // Copying into a LinkedHashMap keeps the caller's order, and a null map becomes an empty
      // JSON object.
      Map<String, ? extends Object> propertiesCopy = properties == null ? null : new LinkedHashMap<>(properties);
      JSONObject json =
              new JSONObject(propertiesCopy == null ? new LinkedHashMap<>() : propertiesCopy);
      trackEvent(eventName, highPriority, json);
    } catch (Exception e) {
      // A failed conversion is reported with code 2001 and the stack trace instead of being
      // thrown.
      ErrorReporter.getInstance().report(2001, "event name: " + eventName + ", properties map to json error" + ExceptionsKt.stackTraceToString(e), null, 0);
    }
  }

  @Override
  public void trackEvent(String eventName, boolean highPriority, JSONObject properties) {
    // High-priority events go through Analytics.trackEvent; all others are sent with type track
    // and the flag false.
    if (highPriority) {
      Analytics.getInstance().trackEvent(eventName, properties, null);
    } else {
      Analytics.getInstance().send(eventName, "track", false, properties, null);
    }
  }

  @Override
  public void setUserOnce(JSONObject user) {
    String eventName = "#user_set_once";
    Analytics instance = Analytics.getInstance();
    Objects.requireNonNull(instance);
    // Data that AppInfoCollector rejects is dropped without notice.
    if (AppInfoCollector.isValid(user)) {
      instance.send(eventName, "user", true, user, null);
    }
  }

  @Override
  public void setKochavaId(String id) {
    try {
      EventTracker instance = EventTracker.getInstance();
      Objects.requireNonNull(instance);
      // only an empty id is skipped; a null id is still sent
      if (!(id != null && id.length() == 0)) {
        JSONObject properties = new JSONObject();
        // For a null id, JSONObject.put removes the key, so the user update carries no fields.
        properties.put("#latest_kochava_id", id);
        Analytics.getInstance().setUser("#user_set", properties);
      }
    } catch (Throwable thrown) {
      // Any throwable, including a JSONException from put, is rethrown unchanged.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setFirebaseId(String id) {
    try {
      EventTracker instance = EventTracker.getInstance();
      Objects.requireNonNull(instance);
      // only an empty id is skipped; a null id is still sent
      if (!(id != null && id.length() == 0)) {
        JSONObject properties = new JSONObject();
        properties.put("#latest_firebase_iid", id);
        Analytics.getInstance().setUser("#user_set", properties);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class InstanceProvider {
    public InstanceProvider(DefaultConstructorMarker marker) {
    }

    public final CyreLioBase getInstance() {
      if (!CyreLioBase.initialized.get()) {
        // Every call before initialization logs an error and returns a new no-op object.
        Log.e("CyreLio", "Call DT.init() first");
        return new NoOpCyreLio();
      }
      CyreLioImpl i = CyreLioImpl.instance;
      if (i == null) {
        // The field is checked again under the lock so two racing callers cannot create two
        // instances.
        synchronized (this) {
          i = CyreLioImpl.instance;
          if (i == null) {
            i = new CyreLioImpl();
            CyreLioImpl.instance = i;
          }
        }
      }
      return i;
    }
  }
}
