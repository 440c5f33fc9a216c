/*
 * Adapts a Throwable handler onto a ConfigCallback by forwarding only the error's message text.
 */
package app.remoteconfig;

import functions.Function1;

import collections.Intrinsics;
import collections.Lambda;

import callback.ConfigCallback;

import core.Unit;

public final class ErrorLogger
extends Lambda
implements Function1 {

    public final ConfigCallback callback;

    @Override
    public Object invoke(Object object) {
        Throwable throwable = (Throwable) object;
        Intrinsics.checkNotNullParameter(throwable, "error");
        ConfigCallback configCallback = this.callback;
        // A null callback or a null message makes the call a no-op, and the error is not rethrown.
        if (configCallback != null) {
            String string = throwable.getMessage();
            if (string != null) {
                configCallback.onError(string);
            }
        }
        return Unit.INSTANCE;
    }

    public ErrorLogger(ConfigCallback configCallback) {
        super(1);
        this.callback = configCallback;
    }
}
