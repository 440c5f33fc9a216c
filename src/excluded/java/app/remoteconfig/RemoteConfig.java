/*
 * Holds process-wide static state: a shared logger, a class-to-name map and a name-to-resource
 * registry filled by RemoteConfigInit, plus a default initializer that does nothing.
 */
package app.remoteconfig;

import functions.Function1;

import core.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteConfig {

    public static Function1<? super String, Unit> logger;

    public static final RemoteConfig INSTANCE = new RemoteConfig();
    public static final Map<Class<?>, String> classNames = new LinkedHashMap<Class<?>,String>();
    public static final Map<String, RemoteResource<?>> resources = new LinkedHashMap<String,RemoteResource<?>>();

    public static final Function1<RemoteConfig, Unit> initializer = DefaultInitializer.INSTANCE;
}
