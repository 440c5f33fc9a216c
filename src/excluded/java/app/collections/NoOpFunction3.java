package app.collections;

import functions.ThreeArgFunction;

import collections.ArityLambda;

import unit.UnitValue;

/**
 * Ignores all three arguments and always returns UnitValue.INSTANCE, with an arity of 3.
 */
public final class NoOpFunction3 extends ArityLambda implements ThreeArgFunction {
    public static final NoOpFunction3 INSTANCE = new NoOpFunction3();

    public NoOpFunction3() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return UnitValue.INSTANCE;
    }
}
