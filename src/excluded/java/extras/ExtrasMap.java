/*
 * Holds extras in a mutable map from string keys to arbitrary values.
 */
package extras;

import java.util.HashMap;

import containers.ExtrasContainer;

@Deprecated
public final class ExtrasMap implements ExtrasContainer {
    public final HashMap<String, Object> values = new HashMap<>();
}
