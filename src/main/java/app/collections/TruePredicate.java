/*
 * A one-argument function whose shared INSTANCE ignores its input, null included, and returns
 * Boolean.TRUE on every call.
 */
package app.collections;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class TruePredicate extends Lambda implements Function1 {
    public static final TruePredicate INSTANCE = new TruePredicate();

    public TruePredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return Boolean.TRUE;
    }
}
