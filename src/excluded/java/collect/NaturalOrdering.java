/*
 * Orders objects by their own compareTo, as one shared instance whose reverse is the shared
 * reverse ordering.
 */
package collect;

import com.google.common.collect.a0_2;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalOrdering extends a0_2 implements Serializable {

	public static final NaturalOrdering INSTANCE = new NaturalOrdering();

	public a0_2 b() {
		return ReverseNaturalOrdering.INSTANCE;
	}
	public int compare(Object object, Object object2) {
		Comparable comparable = (Comparable) object;
		Comparable comparable2 = (Comparable) object2;
		// Both arguments must be non-null; a null fails fast with NullPointerException.
		Objects.requireNonNull(comparable);
		Objects.requireNonNull(comparable2);
		return comparable.compareTo(comparable2);
	}

	public java.lang.String toString() {
		return "Ordering.natural()";
	}}
