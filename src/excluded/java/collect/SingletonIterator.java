/*
 * Yields its one value exactly once, then reports exhaustion.
 */
package collect;

import com.google.common.collect.j0_2;

import java.util.NoSuchElementException;

public final class SingletonIterator extends j0_2<Object> {
	public boolean consumed;
	public final Object value;

	public SingletonIterator(Object object) {
		this.value = object;
	}

	public boolean hasNext() {
		return !this.consumed;
	}

	public Object next() {
		if (!this.consumed) {
			// Consumption is marked before returning, so a second next throws
			// NoSuchElementException.
			this.consumed = true;
			return this.value;
		}
		throw new NoSuchElementException();
	}};
