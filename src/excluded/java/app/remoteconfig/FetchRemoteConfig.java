/*
 * Stores a freshly fetched config string encrypted on disk. Each call generates a new AES key on
 * the resource and reports it Base64-encoded through setKeyCallback. It then encrypts the string's
 * UTF-8 bytes with that key, writes them to the "fetched" entry and copies that entry to "active",
 * which RemoteResource.load reads and decrypts with the same key. onFetched runs last.
 */
package app.remoteconfig;

import android.util.Base64;

import app.storage.FileStorage;

import functions.Action;
import functions.Function1;

import collections.Intrinsics;
import collections.Lambda;

import java.io.ByteArrayInputStream;

import repository.ResourceRepository;

import crypto.AesCipherUtils;

import text.Charsets;

import core.Unit;

public final class FetchRemoteConfig
extends Lambda
implements Function1 {
    public final RemoteResource<Object> resource;
    public final Action<Unit> onFetched;

    @Override
    public Object invoke(Object object) {
        try {
            String fetchedResource = (String) object;
            Intrinsics.checkNotNullParameter(fetchedResource, "it");
            byte[] newKey = AesCipherUtils.initKey();
            Intrinsics.checkNotNullExpressionValue(newKey, "initKey()");
            // The new key replaces the old one before the callback check, so the resource holds it
            // even when the method then throws below.
            this.resource.setKey(newKey);
            Function1<? super String, Unit> function1 = this.resource.setKeyCallback;
            if (function1 != null) {
                // Flag 2 is NO_WRAP, giving one line without line breaks; RemoteConfigInit decodes
                // its key with the same flag.
                String encodedKey = Base64.encodeToString(this.resource.getKey(), 2);
                Intrinsics.checkNotNullExpressionValue(encodedKey, "encodeToString(key, Base64.NO_WRAP)");
                function1.invoke(encodedKey);
                ResourceRepository localRepository = this.resource.getLocalRepository();
                RemoteResource<Object> remoteResource = this.resource;
                byte[] bytes = fetchedResource.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                byte[] encrypted = AesCipherUtils.getCipher(true, remoteResource.getKey()).doFinal(bytes);
                ByteArrayInputStream stream = new ByteArrayInputStream(encrypted);
                Intrinsics.checkNotNullParameter(stream, "fetchedResource");
                ((FileStorage) localRepository).write("fetched", stream);
                FileStorage storage = (FileStorage) this.resource.getLocalRepository();
                // "active" is only rewritten after "fetched" has been fully written, and it is
                // filled by copying from that stored entry.
                storage.write("active", storage.open("fetched"));
                Action<Unit> action = this.onFetched;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            // Reached only when setKeyCallback is null: nothing is encrypted or written, and
            // onFetched is not called.
            Intrinsics.throwUninitializedPropertyAccessException("setKey");
            throw null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public FetchRemoteConfig(RemoteResource<Object> remoteResource, Action<Unit> action) {
        super(1);
        this.resource = remoteResource;
        this.onFetched = action;
    }

    // Rethrows checked exceptions from the cipher without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
