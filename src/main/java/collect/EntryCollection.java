/*
 * Declares a collection that can also expose its keys as a set.
 */
package collect;

import java.util.Collection;
import java.util.Set;

public abstract interface EntryCollection<E> extends Collection<E> {
	public abstract Set<E> keySet();
}
