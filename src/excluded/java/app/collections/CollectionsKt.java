/*
 * Static helpers for sizing a HashMap ahead of time, shrinking a list before it is handed out
 * read-only, and adding only non-null elements.
 */
package app.collections;

import listfactory.ListFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import listops.EmptyReadOnlyList;
import listops.ListFunctions;

public final class CollectionsKt {
    public static final <K, V> HashMap<K, V> newHashMapWithExpectedSize(int expectedSize) {
        return new HashMap<>(mapCapacity(expectedSize));
    }

    public static final int mapCapacity(int expectedSize) {
        // The result sizes the map for the default 0.75 load factor. For example, 12 gives 12/3 +
        // 12 + 1 = 17, and 17 × 0.75 = 12.75 holds 12 entries. Any value below 3, including zero
        // or a negative value, gives 3.
        return expectedSize < 3 ? 3 : (expectedSize / 3) + expectedSize + 1;
    }

    /**
     * An empty list returns the shared EmptyReadOnlyList and one element returns a new singleton
     * list. A larger list is trimmed in place and the same ArrayList is returned, so later changes
     * to it show through.
     */
    public static final <T> List<T> optimizeReadOnlyList(ArrayList<T> arrayList) {
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                arrayList.trimToSize();
                return arrayList;
            }
            return ListFactory.singletonList(ListFunctions.first(arrayList));
        }
        return EmptyReadOnlyList.INSTANCE;
    }

    public static final <T> void addIfNotNull(Collection<T> collection, T element) {
        if (element != null) {
            collection.add(element);
        }
    }
}
