/*
 * Holds one HTTP attempt's outcome, which HttpRequest branches on and HttpCallback turns into a
 * message or parsed JSON.
 */
package http;

import java.util.Locale;

public class HttpResponse {
    public int code;
    public String result;
    public String location;//需要跳转时，location为跳转的接口地址。
    public String errorMsg;
    public Exception exception;

    /**
     * Server clock in milliseconds; 0 means unset, and dispatchSuccess then skips the offset.
     */
    public long serverTime;

    @Override
    public String toString() {
        // Uses the default locale and prints an empty string instead of null when no exception is
        // set.
        return String.format(Locale.getDefault(), "code:%d\nresult:%s\nlocation:%s\nerrorMsg:%s\nexception:%s", code, result, location, errorMsg, exception == null ? "" : exception.getMessage());
    }
}
