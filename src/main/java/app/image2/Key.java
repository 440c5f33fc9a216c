package app.image2;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An object that can write itself into a disk cache key digest.
 */
public interface Key {
    /**
     * Charset used to turn option keys into bytes.
     */
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);

    /**
     * Redeclared so implementers keep equality consistent with what they write to the digest.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
