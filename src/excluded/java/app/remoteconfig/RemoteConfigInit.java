/*
 * Builds and registers the "cloud_config" resource. Invoking it creates file storage under the
 * app's files directory. It wires that storage, the remote repository, the decoded AES key and the
 * key callback into a RemoteResource of String. After validating the wiring, it records the
 * resource in RemoteConfig's maps and installs the log callback as the shared logger.
 */
package app.remoteconfig;

import android.content.Context;
import android.util.Base64;

import app.storage.FileStorage;

import jvm.ClassMapping;

import functions.Function1;

import collections.Intrinsics;
import collections.Lambda;

import repository.RepositoryProvider;
import repository.ResourceRepository;

import text.StringUtils;

import core.Unit;

public final class RemoteConfigInit
extends Lambda
implements Function1 {

    public final Context context;
    public final RepositoryProvider repositoryProvider;
    public final String aesKey;
    public final Function1<String, Unit> setKeyCallback;
    public final Function1<String, Unit> logCallback;

    @Override
    public Object invoke(Object object) {
        Intrinsics.checkNotNullParameter((RemoteConfig) object, "$this$initRemoteConfig");
        // Files go in a "configs" subdirectory of the files directory, e.g. "<filesDir>/configs".
        String dir = Intrinsics.stringPlus(this.context.getFilesDir().getAbsolutePath(), "/configs");
        Intrinsics.checkNotNullParameter(this.context, "context");
        Intrinsics.checkNotNullParameter(dir, "dir");
        FileStorage fileStorage = new FileStorage(this.context, dir);
        RepositoryProvider repositoryProvider = this.repositoryProvider;
        String string2 = this.aesKey;
        Function1<String, Unit> function1 = this.setKeyCallback;
        Intrinsics.checkNotNullParameter(String.class, "resourceClass");
        // The resource captures RemoteConfig.logger as it is at this point. logCallback is only
        // stored in that field at the end, so it reaches this resource only if an earlier call
        // already installed it.
        RemoteResource remoteResource = new RemoteResource(ClassMapping.toKotlinClass(String.class), RemoteConfig.logger);
        Intrinsics.checkNotNullParameter(remoteResource, "$this$initRemoteResource");
        Intrinsics.checkNotNullParameter(fileStorage, "<set-?>");
        remoteResource.localRepository = fileStorage;
        Intrinsics.checkNotNullParameter(repositoryProvider, "<set-?>");
        remoteResource.remoteRepository = repositoryProvider;
        // Decodes with flag 2 (NO_WRAP), matching how FetchRemoteConfig encodes the keys it
        // generates; a malformed string makes Base64.decode throw IllegalArgumentException.
        byte[] buffer = Base64.decode(string2, 2);
        Intrinsics.checkNotNullExpressionValue(buffer, "decode(aesKey, Base64.NO_WRAP)");
        remoteResource.setKey(buffer);
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        remoteResource.setKeyCallback = function1;
        Intrinsics.checkNotNullParameter(remoteResource, "$this$remoteResource");
        Intrinsics.checkNotNullParameter("cloud_config", "<set-?>");
        // Overrides the default name "string" that the constructor derived from String.class.
        remoteResource.resourceName = "cloud_config";
        Intrinsics.checkNotNullParameter(remoteResource, "$this$null");
        // Checks run in order: local repository, remote repository, then a non-blank name. The
        // first failure throws IllegalStateException with its own message, and nothing is
        // registered.
        int n = remoteResource.localRepository != null ? 1 : 0;
        if (n != 0) {
            n = remoteResource.remoteRepository != null ? 1 : 0;
            if (n != 0) {
                if (StringUtils.isBlank(remoteResource.resourceName) ^ true) {
                    ResourceRepository localRepository = remoteResource.getLocalRepository();
                    string2 = remoteResource.resourceName;
                    Intrinsics.checkNotNullParameter(string2, "resourceName");
                    ((FileStorage) localRepository).resourceName = string2;
                    // Maps String.class to "cloud_config" and "cloud_config" to this resource; a
                    // repeated call replaces both entries.
                    RemoteConfig.classNames.put(String.class, remoteResource.resourceName);
                    RemoteConfig.resources.put(remoteResource.resourceName, remoteResource);
                    RemoteConfig.logger = this.logCallback;
                    return Unit.INSTANCE;
                }
                throw new IllegalStateException("Resource name cannot be blank".toString());
            }
            throw new IllegalStateException("Remote Repository not initialized".toString());
        }
        throw new IllegalStateException("Local Repository not initialized".toString());
    }

    public RemoteConfigInit(Context context, RepositoryProvider repositoryProvider, String string2, Function1<? super String, Unit> function1, Function1<? super String, Unit> function12) {
        super(1);
        this.context = context;
        this.repositoryProvider = repositoryProvider;
        this.aesKey = string2;
        this.setKeyCallback = (Function1<String, Unit>) function1;
        this.logCallback = (Function1<String, Unit>) function12;
    }
}
