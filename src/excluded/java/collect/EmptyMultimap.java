/*
 * Holds one shared empty multimap, built from a shared static instance and a count of zero.
 */
package collect;

import com.google.common.collect.b0_2;
import com.google.common.collect.p_2;
import com.google.common.collect.q_2;
import com.google.common.collect.r_2;

public class EmptyMultimap extends q_2<Object, Object> {
	public static final EmptyMultimap EMPTY = new EmptyMultimap();

	public EmptyMultimap() {
		super((r_2<Object, p_2<Object>>) (r_2) b0_2.g, 0);
	}};
