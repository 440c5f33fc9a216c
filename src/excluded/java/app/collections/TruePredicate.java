package app.collections;

import functions.SingleArgFunction;

import collections.ArityLambda;

/**
 * Ignores its single argument, null included, and always returns Boolean.TRUE.
 */
public final class TruePredicate extends ArityLambda implements SingleArgFunction {
    public static final TruePredicate INSTANCE = new TruePredicate();

    public TruePredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return Boolean.TRUE;
    }
}
