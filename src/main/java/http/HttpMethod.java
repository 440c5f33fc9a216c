/*
 * Request modes given to the HttpRequest constructor that takes a method.
 */
package http;

public enum HttpMethod {
    POST_ASYNC,
    GET_ASYNC,
    POST_SYNC,
    GET_SYNC,

}
