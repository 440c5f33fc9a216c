package cyrelio;

import java.util.Map;

import org.json.JSONObject;

/**
 * Shadow code that replaces CyreLioImpl when the init method has not been called.
 */
public final class NoOpCyreLio extends CyreLioBase {
  /**
   * Every method discards its input, so nothing is recorded before initialization.
   */
  @Override
  public void track(String eventName, boolean highPriority, Map<String, ? extends Object> props) {

  }

  @Override
  public void trackEvent(String eventName, boolean eventHighPriority, JSONObject properties) {
  }

  @Override
  public void setUserOnce(JSONObject user) {

  }

  @Override
  public void setKochavaId(String id) {

  }

  @Override
  public void setFirebaseId(String id) {

  }

}
