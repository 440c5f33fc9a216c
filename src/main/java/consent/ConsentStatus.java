/*
 * Holds one public consent flag, false until something sets it.
 */
package consent;

public class ConsentStatus {
  public boolean getConsentStatus;
}
