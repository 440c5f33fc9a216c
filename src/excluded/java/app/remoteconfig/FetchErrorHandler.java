/*
 * Handles a failed fetch in two steps: it logs a prefixed message through the resource's logger,
 * then hands the exception to the optional error callback. Either step is skipped when its
 * function is null.
 */
package app.remoteconfig;

import functions.Function1;

import collections.Intrinsics;
import collections.Lambda;

import core.Unit;

public final class FetchErrorHandler
extends Lambda
implements Function1 {
    public final RemoteResource<Object> resource;
    public final Function1<Throwable, Unit> onError;

    @Override
    public Object invoke(Object object) {
        Exception exception = (Exception) object;
        Intrinsics.checkNotNullParameter(exception, "it");
        Function1<String, Unit> logger = this.resource.logger;
        if (logger != null) {
            // A message "timeout" is logged as "Error fetching remote config: timeout".
            logger.invoke(Intrinsics.stringPlus("Error fetching remote config: ", exception.getMessage()));
        }
        Function1<Throwable, Unit> errorCallback = this.onError;
        if (errorCallback != null) {
            errorCallback.invoke(exception);
        }
        return Unit.INSTANCE;
    }

    public FetchErrorHandler(RemoteResource<Object> remoteResource, Function1<? super Throwable, Unit> function1) {
        super(1);
        this.resource = remoteResource;
        this.onError = (Function1<Throwable, Unit>) function1;
    }
}
