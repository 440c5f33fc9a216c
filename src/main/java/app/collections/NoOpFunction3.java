package app.collections;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Ignores all three arguments and always returns Unit.INSTANCE, with an arity of 3.
 */
public final class NoOpFunction3 extends Lambda implements Function3 {
    public static final NoOpFunction3 INSTANCE = new NoOpFunction3();

    public NoOpFunction3() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return Unit.INSTANCE;
    }
}
