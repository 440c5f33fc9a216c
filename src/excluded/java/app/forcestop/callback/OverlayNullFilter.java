/*
 * Turns any Job, or null, into null, so a job slot updated through this stateless operator ends up
 * empty. The shared INSTANCE can be used everywhere, since the class holds no state.
 */
package app.forcestop.callback;

import j$.util.function.Function;
import j$.util.function.Function$_CC;
import j$.util.function.UnaryOperator;

import kotlinx.coroutines.Job;

public final class OverlayNullFilter implements UnaryOperator {
    public static final OverlayNullFilter INSTANCE;
    
    static {
        INSTANCE = new OverlayNullFilter();
    }
    
    public OverlayNullFilter() {
        super();
    }

    /**
     * andThen and compose hand off to the backported default-method helpers in Function$_CC, which
     * build the combined function around this operator.
     */
    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }
    
    @Override
    public final Object apply(final Object o) {
        final Job instance = (Job) o;
        // Both branches yield null, so the stored job is always cleared.
        return instance != null ? null : instance;
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
