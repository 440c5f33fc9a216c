/*
 * Orders objects opposite to their compareTo, as one shared instance whose reverse is the natural
 * ordering.
 */
package collect;

import com.google.common.collect.a0_2;

import java.io.Serializable;
import java.util.Objects;

public final class ReverseNaturalOrdering extends a0_2 implements Serializable {

	public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

	public int compare(Object object, Object object2) {
		Comparable comparable = (Comparable) object;
		Comparable comparable2 = (Comparable) object2;
		Objects.requireNonNull(comparable);
		// Identical references compare equal at once; otherwise the arguments are swapped, so
		// comparing 1 with 2 evaluates 2.compareTo(1), a positive value.
		if (comparable == comparable2) {
			return 0;
		}
		return comparable2.compareTo(comparable);
	}

	public a0_2 b() {
		return NaturalOrdering.INSTANCE;
	}
	public java.lang.String toString() {
		return "Ordering.natural().reverse()";
	}}
