/*
 * Keeps two cursors, one over the per-key collections and one over the current collection, and
 * advances the outer cursor only when the inner one is used up.
 */
package collect;

import com.google.common.collect.j0_2;
import com.google.common.collect.s_2;

import java.util.Iterator;

/** Iterates the values of every collection in the multimap, one collection after another. */
public class FlatIterator extends j0_2<Object> {
	public Iterator<Object> currentIterator;

	public Iterator<? extends com.google.common.collect.n_2<Object>> outerIterator;

	public FlatIterator(s_2 multimap) {
		this.outerIterator = multimap.d.values().i_4();
		// Starting with the shared empty iterator makes the first next call pull the first
		// collection.
		this.currentIterator = ArrayIterator.EMPTY;
	}

	public boolean hasNext() {
		return this.currentIterator.hasNext() || this.outerIterator.hasNext();
	}

	public Object next() {
		if (!this.currentIterator.hasNext()) {
			this.currentIterator = this.outerIterator.next().i_4();
		}
		return this.currentIterator.next();
	}};
