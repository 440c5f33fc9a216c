/*
 * Callback contract for a request's lifecycle, keyed by a request id. It covers start,
 * cancellation, success with a result of type INFO, and failure with a throwable, and each
 * callback receives RequestExtras holding typed maps and extra data.
 */
package listeners;

import java.util.Map;

public interface RequestListener<INFO> {

    public static class RequestExtras {
        public Map<String, Object> boolExtras;
        public Map<String, Object> floatExtras;
        public Map<String, Object> intExtras;
        public Map<String, Object> stringExtras;
        public Object extraData;
    }

    void onRequestStart(String id, Object data, RequestExtras extras);

    void onRequestCancellation(String id, RequestExtras extras);

    void onRequestSuccess(String id, INFO info, RequestExtras extras);

    void onRequestFailure(String id, Throwable throwable, RequestExtras extras);
}
