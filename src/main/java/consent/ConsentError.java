/*
 * Error type whose constructor ignores both its code and message.
 */
package consent;

public class ConsentError {
  public ConsentError(int internalErrorCode, String message) {
    // Noop
  }
}
