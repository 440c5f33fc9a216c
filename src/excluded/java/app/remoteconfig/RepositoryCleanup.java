/*
 * Completion action for a config load: when a callback is present it clears
 * RemoteConfigManager.loader and then calls onComplete. With a null callback nothing happens, and
 * the loader stays in place.
 */
package app.remoteconfig;

import collections.Lambda;

import functions.Action;

import callback.ConfigCallback;

import core.Unit;

public final class RepositoryCleanup
extends Lambda
implements Action
{
    public final ConfigCallback repository;

    @Override
    public Object invoke() {
        ConfigCallback configCallback = this.repository;
        if (configCallback != null) {
            RemoteConfigManager.ConfigLoaderState object = RemoteConfigManager.state;
            RemoteConfigManager.loader = null;
            configCallback.onComplete();
        }
        return Unit.INSTANCE;
    }

    public RepositoryCleanup(ConfigCallback configCallback) {
        super(0);
        this.repository = configCallback;
    }
}
