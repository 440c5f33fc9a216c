package app.image2;

import java.security.MessageDigest;

import app.imageutil.OptionValueMap;

/**
 * A mapping of {@link Option}s to values that takes part in disk cache keys.
 */
public final class Options implements Key {

    public final androidx.collection.a_2<Option<?>, Object> values = new OptionValueMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        for (int i = 0; i < this.values.c; i++) {
            Option key = (Option) this.values.i(i);
            Object value = this.values.m(i);
            Option.CacheKeyUpdater callback = key.cacheKeyUpdater;
            // The option name is encoded to UTF-8 once and cached on the Option for later digests.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            // Each option's own updater decides how its name bytes and value go into the digest.
            callback.update(key.keyBytes, value, md);
        }
    }

    /**
     * Returns the value set for the given option, or the option's default value if it has
     * not been set.
     *
     * @param option The option to look up.
     * @param <T>    The type of the option.
     */
    public <T> T get(Option<T> option) {
        return values.f(option) >= 0 ? (T) values.getOrDefault(option, null) :
              option.defaultValue;
    }

    public void putAll(Options other) {
        values.j(other.values);
    }

    /**
     * Equality and hashing are delegated to the value map, so Options holding the same entries act
     * as the same cache key.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
