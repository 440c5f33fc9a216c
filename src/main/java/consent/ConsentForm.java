/*
 * Consent form type with a nested callback that receives a load error.
 */
package consent;

public interface ConsentForm {
  interface FormLoadListener {
    public void onResult(ConsentError consentError);
  }
}
