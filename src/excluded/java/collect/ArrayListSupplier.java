/*
 * Supplies a fresh ArrayList on each get call, presized to a capacity that is checked and fixed at
 * construction.
 */
package collect;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier<V> implements com.google.common.base.g_2, Serializable {
	public final int expectedValuesPerKey;

	public ArrayListSupplier(int i) {
		super();
		com.google.common.collect.f_2.c(i, "expectedValuesPerKey");
		this.expectedValuesPerKey = i;
	}

	public Object get() {
		return new ArrayList(this.expectedValuesPerKey);
	}
}
