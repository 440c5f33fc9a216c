/*
 * No-op RequestListener for subclasses to extend, overriding only the callbacks they need; each of
 * the four methods ignores its arguments.
 */
package listeners;

public class BaseRequestListener<INFO> implements RequestListener<INFO> {
    @Override
    public void onRequestCancellation(String id, RequestExtras extras) {
    }

    @Override
    public void onRequestFailure(String id, Throwable throwable, RequestExtras extras) {
    }

    @Override
    public void onRequestStart(String id, Object data, RequestExtras extras) {
    }

    @Override
    public void onRequestSuccess(String id, INFO info, RequestExtras extras) {
    }
}
