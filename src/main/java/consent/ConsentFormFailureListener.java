/*
 * Callback that receives the error when a consent form fails to load.
 */
package consent;

public interface ConsentFormFailureListener {
  void onConsentFormLoadFailure(ConsentError consentError);
}
