/*
 * Sends GET or POST requests on the HttpTaskManager pool and routes the outcome to an
 * HttpCallback. Each attempt builds a fresh HttpConnector, sends, and reads an HttpResponse. A 200
 * or 204 dispatches success. A status accepted by RetryPolicy.shouldRetry is retried once at
 * response.location. Any other failure reissues the request with one fewer attempt until the count
 * reaches zero, and then dispatches the error. Work is queued from the constructors, so creating
 * an instance starts the request.
 */
package http;

import android.text.TextUtils;

import connection.HttpConnector;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;

import logging.Logger;

import retry.RetryPolicy;

import util.UrlUtils;

public class HttpRequest {
    /**
     * Shared by every attempt made through this instance, so only the first status accepted by
     * shouldRetry follows response.location; later ones fall through to the countdown.
     */
    public boolean retried=false;

    public HttpRequest(HttpMethod httpMethod, String url, Map<String, String> params, Map<String, String> data, int retries, HttpCallback callback) {
        // GET_ASYNC sends params as a query string with no headers, and POST_ASYNC sends params as
        // a form with an empty body.
        switch (httpMethod) {
            case GET_ASYNC:
                getWithRetry(url, params, null, retries, callback);
                break;
            case POST_ASYNC:
                postWithRetry(url, params, "", null, retries, callback);
                break;

        }
    }

    /**
     * Sends body as JSON with custom headers; params is null here, so the JSON branch below is
     * taken.
     */
    public HttpRequest(String url, String body, Map<String, String> headers, int retries,
                       HttpCallback callback) {
        postWithRetry(url, null, body, headers, retries, callback);
    }


    /**
     * @param params 参数，不为空时按 URL 编码以表单形式发送
     * @param body   params 为空时以 JSON 形式发送的请求体
     */
    public final void postWithRetry(final String url, final Map<String, String> params,
                               final String body, final Map<String, String> headers,
                               final int retries,
                               final HttpCallback callback) {
        // Attempts left after this one. For example, retries 3 makes this 2, so calls run with 3,
        // 2 and 1, and the third failure dispatches the error. It is an array only so the
        // anonymous Runnable can read it.
        final int[] currentRetries = {retries - 1};
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                HttpConnector httpConnector = new HttpConnector(2);
                String paramsStr = null;
                if (params != null) {
                    try {
                        StringBuilder postData = new StringBuilder();
                        boolean first = true;
                        // For example, {a:"1 2", b:"x"} encodes to a=1+2&b=x, in the map's
                        // iteration order.
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            if (first) {
                                first = false;
                            } else {
                                postData.append("&");
                            }
                            postData.append(URLEncoder.encode(param.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(param.getValue(), "UTF-8"));
                        }
                        paramsStr = postData.toString();
                    } catch (UnsupportedEncodingException e) {
                        // 编码失败时不发送参数
                    }
                } else if (!TextUtils.isEmpty(body)) {
                    paramsStr = body;
                }

                String contentType = null;
                // The JSON content type is set only when params are absent and body is non-empty;
                // form data gets no Content-Type from this code.
                if (params == null && !TextUtils.isEmpty(body)) {
                    contentType = "application/json;charset=utf-8";
                }

                HttpURLConnection connection;
                HttpResponse response;
                BufferedWriter writer = null;
                try {
                    // currentUrl is a static field, so it holds whatever URL the latest attempt on
                    // any pool thread set.
                    HttpConnector.currentUrl = url;
                    connection = httpConnector.openConnection(url, "POST");
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    if (!TextUtils.isEmpty(contentType)) {
                        connection.setRequestProperty("Content-Type", contentType);
                    }

                    if (headers != null) {
                        httpConnector.applyHeaders(connection, headers);
                    }

                    // Output is written after connect, and nothing is written when paramsStr is
                    // null or empty, so the POST then has no body.
                    connection.connect();
                    if (!TextUtils.isEmpty(paramsStr)) {
                        writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                        writer.write(paramsStr);
                        writer.flush();
                    }

                    response = httpConnector.readResponse(connection);
                } catch (Exception e) {
                    // An exception while connecting, writing or reading becomes an HttpResponse
                    // from errorResponse instead of propagating.
                    response = httpConnector.errorResponse(e);
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            Logger.logException(e);
                        }
                    }
                }

                if (response.code == HttpURLConnection.HTTP_OK || response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                    if (callback != null) {
                        callback.dispatchSuccess(response);
                    }
                } else if (!retried && RetryPolicy.shouldRetry(response.code)) {
                    retried=true;
                    // The follow-up goes to response.location with the original retries count, not
                    // the decremented one.
                    postWithRetry(response.location,params,body,headers,retries,callback);
                } else {
                    if (currentRetries[0] != 0) {
                        // This queues a new task on the pool, and the current task then ends.
                        postWithRetry(url, params, body, headers, currentRetries[0], callback);
                    } else if (callback != null) {
                        callback.dispatchError(response);
                    }
                }

            }
        });
    }


    public final void getWithRetry(final String url, final Map<String, String> params,
                              final Map<String, String> headers,
                              final int retries,
                              final HttpCallback callback) {

        final int[] currentRetries = {retries - 1};
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                HttpConnector httpConnector = new HttpConnector(2);

                HttpURLConnection connection;
                HttpResponse response;

                String getUrl = url;
                // Each key=value is added followed by &, and substring then drops the final
                // character. For example, params {a:1, b:2} end as a=1&b=2. Keys and values are
                // added without URL encoding.
                if (url != null && params != null) {
                    String getParams;
                    if (!url.contains("?")) {
                        getParams = UrlUtils.append(url, "?");
                    } else {
                        getParams = UrlUtils.append(url, "&");
                    }
                    for (String param : params.keySet()) {
                        getParams = getParams + param + "=" + params.get(param) + "&";
                    }
                    getParams = getParams.substring(0, getParams.length() - 1);

                    getUrl = getParams;
                }
                try {
                    String method = "GET";
                    Logger.log(4, "HttpRequest", String.format("url:%s,\nmethod:%s", getUrl, method));
                    HttpConnector.currentUrl = getUrl;
                    connection = httpConnector.openConnection(getUrl, method);

                    if (headers != null) {
                        httpConnector.applyHeaders(connection, headers);
                    }

                    connection.connect();
                    response = httpConnector.readResponse(connection);
                } catch (Exception e) {
                    response = httpConnector.errorResponse(e);
                }

                if (response.code == HttpURLConnection.HTTP_OK || response.code == HttpURLConnection.HTTP_NO_CONTENT) {
                    if (callback != null) {
                        callback.dispatchSuccess(response);
                    }
                } else if (!retried && RetryPolicy.shouldRetry(response.code)) {
                    retried=true;
                    // Mirrors the POST branch: one follow-up at response.location, then a
                    // countdown on the original URL.
                    getWithRetry(response.location,params,headers,retries,callback);
                } else {
                    if (currentRetries[0] != 0) {
                        getWithRetry(url, params, headers, currentRetries[0], callback);
                    } else if (callback != null) {
                        callback.dispatchError(response);
                    }
                }
            }
        });

    }


}
