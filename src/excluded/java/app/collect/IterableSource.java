/*
 * Wraps any iterable as an ItemSource by casting it unchecked to Iterable<Object>, then calls
 * prepare on the given session.
 */
package app.collect;

import scope.ScopeSession;

public final class IterableSource implements ItemSource {
    public final Iterable<Object> items;

    public IterableSource(ScopeSession session, Iterable<?> items) {
        this.items = (Iterable<Object>) items;
        session.prepare();
    }
}
