/*
 * Hashes a string with SHA-1 over its UTF-8 bytes and returns the digest as lowercase hex. A
 * single instance is shared through a lazy holder. On any failure the error is reported and an
 * empty string is returned.
 */
package app.util2;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;
import reporting.ErrorReporter;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Sha1Digest {
    public static final Sha1Digest Companion = null;
    /**
     * The holder builds its instance once, through Sha1DigestInitializer, under synchronization.
     */
    public static final Lazy<Sha1Digest> lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, Sha1DigestInitializer.INSTANCE);

    public final String sha1(String data) {
        String hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            Charset charset = Charsets.UTF_8;
            byte[] bytes = data.getBytes(charset);
            byte[] result = digest.digest(bytes);
            StringBuilder builder = new StringBuilder();
            int length = result.length;

            for(int i = 0; i < length; ++i) {
                byte element = result[i];
                // Masking turns the signed byte into 0–255, so -1 becomes "ff" and 10 becomes "a".
                // The "a" is padded to "0a" below, so the output is always 40 characters.
                String hex = Integer.toHexString(element & 255);
                if (hex.length() == 1) {
                    builder.append("0").append(hex);
                } else {
                    builder.append(hex);
                }
            }

            hash = builder.toString();
        } catch (Exception e) {
            ErrorReporter.getInstance().report(1005, e.getMessage(), "throw exception when sdk init ", 0);
            hash = "";
        }

        return hash;
    }


    public Sha1Digest() {
    }

    public Sha1Digest(DefaultConstructorMarker marker) {
        this();
    }
}
