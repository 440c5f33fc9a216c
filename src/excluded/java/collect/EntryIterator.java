/*
 * Wraps an iterator of map entries, passing it unchanged to the base class.
 */
package collect;

import com.google.common.collect.i0_2;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator extends i0_2<Map.Entry<Object, Object>, Object> {
	public EntryIterator(Iterator iterator) {
		super(iterator);
	}};
