/*
 * Declares a multimap-like type with a map view, clear and size.
 */
package collect;

import java.util.Collection;
import java.util.Map;

public interface MultimapLike<K, V> {
	Map<K, Collection<V>> a();

	void clear();

	int size();
}
