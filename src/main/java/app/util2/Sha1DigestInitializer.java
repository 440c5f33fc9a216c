/*
 * Supplies the factory that Sha1Digest.lazyInstance runs once to build the shared digest helper
 * through its marker constructor.
 */
package app.util2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class Sha1DigestInitializer extends Lambda implements Function0 {
    public static final Sha1DigestInitializer INSTANCE = new Sha1DigestInitializer();

    @Override
    public Object invoke() {
        return new Sha1Digest((DefaultConstructorMarker) null);
    }

    public Sha1DigestInitializer() {
        super(0);
    }
}
