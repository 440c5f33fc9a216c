package cyrelio;

import java.util.Map;

import org.json.JSONObject;

/**
 * Implemented by CyreLioImpl and by NoOpCyreLio, which ignores every call.
 */
public interface CyreLioApi {
  void track(String eventName, boolean highPriority, Map<String, ? extends Object> properties);
  void trackEvent(String eventName, boolean highPriority, JSONObject properties);
  void setUserOnce(JSONObject data);
  void setKochavaId(String kochavaId);
  void setFirebaseId(String firebaseId);
}
