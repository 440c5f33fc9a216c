package cyrelio;

import java.util.Map;

import org.json.JSONObject;

/**
 * Implemented by CyreLioImpl and by NoOpCyreLio, which ignores every call.
 */
public interface CyreLioApi {
  void track(String evtName, boolean isSend, Map<String, ? extends Object> properties);
  void trackEvent(String eventName, boolean isSend, JSONObject properties);
  void setUserOnce(JSONObject data);
  void setKochavaId(String kochavaId);
  void setFirebaseId(String firebaseId);
}
