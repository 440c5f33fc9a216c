/*
 * Provides a shared, mutable list that starts with three brand strings. Its lookup and remove
 * overrides answer "not found" for any non-String argument before they delegate to ArrayList.
 */
package app.util2;

import java.util.ArrayList;

public final class BrandList {
    /**
     * Nothing here assigns this field, so it stays null.
     */
    public static final BrandList Companion = null;
    /**
     * This anonymous ArrayList subclass fills itself in its instance initializer. Callers can
     * still add to or clear the list afterwards.
     */
    public static final ArrayList<String> BRANDS = new ArrayList<String>() {
        {
            this.add("HUAWEI");
            this.add("OPPO");
            this.add("vivo");
        }

        @Override
        public final boolean contains(Object element) {
            // A null argument passes this check, so ArrayList's own null handling applies to it.
            // Any other non-String returns false at once.
            if (element != null && !(element instanceof String)) {
                return false;
            }
            return super.contains((String) element);
        }

        @Override
        public final int indexOf(Object element) {
            // Like contains, this returns -1 for a non-String and lets null through.
            if (element != null && !(element instanceof String)) {
                return -1;
            }
            return super.indexOf((String) element);
        }

        @Override
        public final int lastIndexOf(Object element) {
            if (element != null && !(element instanceof String)) {
                return -1;
            }
            return super.lastIndexOf((String) element);
        }

        @Override
        public final boolean remove(Object element) {
            // A non-String returns false and leaves the list unchanged.
            if (element != null && !(element instanceof String)) {
                return false;
            }
            return super.remove((String) element);
        }
    };
}
