/*
 * Builds load requests as dispatcher RequestBuilders that carry the current config and use the
 * given string as their key.
 */
package app.analytics;

import app.loader.LoadRequest;
import app.loader.Loader;

public class RequestFactory implements Loader {

    /**
     * Volatile, so each createRequest sees the latest config set from any thread.
     */
    public volatile LoaderConfig config;

    public LoadRequest createRequest(String str) {
        EventDispatcher.RequestBuilder requestBuilder = new EventDispatcher.RequestBuilder(this.config);
        requestBuilder.key = str;
        return requestBuilder;
    }
}
