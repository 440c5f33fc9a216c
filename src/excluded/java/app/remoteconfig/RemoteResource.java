/*
 * Describes one remotely fetched resource and reads its decrypted local copy. The constructor sets
 * a default name and cipher provider. The key, repositories, name and key callback are then set
 * from outside, as RemoteConfigInit does. load opens the "active" entry of the local FileStorage,
 * reads all its bytes, decrypts them with AES using the current key and returns them as a UTF-8
 * string cast to T.
 */
package app.remoteconfig;

import functions.Function1;

import collections.Intrinsics;

import jvm.ClassMapping;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.storage.FileStorage;

import streams.Logger;

import repository.CipherProvider;
import repository.RepositoryProvider;
import repository.ResourceRepository;

import reflect.KClass;

import cipher.DefaultCipherProvider;

import crypto.AesCipherUtils;

import text.Charsets;

import core.Unit;

public final class RemoteResource<T> {
    public final KClass<T> resourceClass;
    public final Function1<String, Unit> logger;
    public String resourceName;
    public ResourceRepository localRepository;
    public RepositoryProvider remoteRepository;
    public Function1<? super String, Unit> setKeyCallback;
    public CipherProvider cipherProvider;
    public byte[] key;

    public RemoteResource(KClass<T> resourceClass, Function1<? super String, Unit> function1) {
        Intrinsics.checkNotNullParameter(resourceClass, "resourceClass");
        this.resourceClass = resourceClass;
        this.logger = (Function1<String, Unit>) function1;
        // The default name is the lowercased simple class name, e.g. String.class gives "string".
        String clazzName = ClassMapping.toJavaClass(resourceClass).getSimpleName();
        Locale defaultLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault()");
        clazzName = clazzName.toLowerCase(defaultLocale);
        Intrinsics.checkNotNullExpressionValue(clazzName, "this as java.lang.String).toLowerCase(locale)");
        this.resourceName = clazzName;
        this.cipherProvider = DefaultCipherProvider.INSTANCE;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null when no local
     * repository has been assigned.
     */
    public final ResourceRepository getLocalRepository() {
        ResourceRepository resourceRepository = this.localRepository;
        if (resourceRepository != null) {
            return resourceRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("resourceLocalRepository");
        throw null;
    }

    public final void setKey(byte[] key) {
        this.key = key;
    }

    /**
     * Follows the same rule as getLocalRepository: reading the key before setKey throws instead of
     * returning null.
     */
    public final byte[] getKey() {
        byte[] result = this.key;
        if (result != null) {
            return result;
        }
        Intrinsics.throwUninitializedPropertyAccessException("key");
        throw null;
    }

    public final T load() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidParameterSpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Function1<String, Unit> function1 = this.logger;
        if (function1 != null) {
            // Logs the array's default toString, an identity string, not the key bytes; calling
            // getKey here also makes load fail early when no key is set.
            function1.invoke(getKey().toString());
        }
        InputStream stream = ((FileStorage) getLocalRepository()).open("active");
        // A null stream makes load return null rather than throw.
        if (stream == null) {
            return null;
        }
        try {
            CipherProvider provider = this.cipherProvider;
            Class clazz = ClassMapping.toJavaClass(this.resourceClass);
            byte[] key = getKey();
            // The provider must be a DefaultCipherProvider, as the constructor sets; any other
            // type fails this cast.
            Objects.requireNonNull((DefaultCipherProvider) provider);
            Intrinsics.checkNotNullParameter(stream, "config");
            Intrinsics.checkNotNullParameter(clazz, "c");
            Intrinsics.checkNotNullParameter(key, "key");
            byte[] encrypted = Logger.readBytes(stream);
            // This must be the same key that FetchRemoteConfig used when it wrote "active".
            byte[] decrypted = AesCipherUtils.getCipher(false, key).doFinal(encrypted);
            Intrinsics.checkNotNullExpressionValue(decrypted, "decrypt(config.readBytes(),key)");
            Intrinsics.checkNotNullParameter(decrypted, "<this>");
            return (T) new String(decrypted, Charsets.UTF_8);
        } finally {
            // Closes the stream on both the return path and the exception path.
            stream.close();
        }
    }
}
