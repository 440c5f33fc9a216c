/*
 * No-op initializer for RemoteConfig: invoking it only checks that the receiver is non-null and
 * returns Unit, so RemoteConfig.initializer does nothing by default.
 */
package app.remoteconfig;

import functions.Function1;

import collections.Intrinsics;
import collections.Lambda;

import core.Unit;

public final class DefaultInitializer
extends Lambda
implements Function1 {

    public static final DefaultInitializer INSTANCE = new DefaultInitializer();

    @Override
    public Object invoke(Object object) {
        Intrinsics.checkNotNullParameter((RemoteConfig) object, "$this$null");
        return Unit.INSTANCE;
    }

    public DefaultInitializer() {
        super(1);
    }
}
