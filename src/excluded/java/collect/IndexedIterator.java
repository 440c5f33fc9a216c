/*
 * Implements a bidirectional, read-only list cursor over positions 0 to size, leaving element
 * lookup to subclasses through elementAt. The position sits between elements: next reads at it and
 * then moves up, previous moves down and then reads.
 */
package collect;

import com.google.common.collect.j0_2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedIterator extends j0_2 implements ListIterator {
	public int position;
	public final int size;

	public IndexedIterator(int size, int position) {
		com.google.common.base.d_2.d(position, size);
		this.size = size;
		this.position = position;
	}

	public final void add(Object object) {
		throw new UnsupportedOperationException();
	}

	public abstract Object elementAt(int i);

	public final boolean hasNext() {
		return this.position < this.size;
	}

	public final boolean hasPrevious() {
		return this.position > 0;
	}

	public final Object next() {
		if (hasNext()) {
			// Post-increment: from position 2, next returns element 2 and leaves position at 3.
			return elementAt(this.position++);
		}
		throw new NoSuchElementException();
	}

	public final int nextIndex() {
		return this.position;
	}

	public final Object previous() {
		if (hasPrevious()) {
			// Pre-decrement: from position 3, previous returns element 2, the same one the last
			// next gave.
			return elementAt(--this.position);
		}
		throw new NoSuchElementException();
	}

	public final int previousIndex() {
		return this.position - 1;
	}

	public final void set(Object object) {
		throw new UnsupportedOperationException();
	}};
