/*
 * Callback that receives the form when a consent form loads successfully.
 */
package consent;

public interface ConsentFormSuccessListener {
  void onConsentFormLoadSuccess(ConsentForm consentForm);
}
