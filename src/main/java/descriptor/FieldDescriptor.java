/*
 * Pairs a field name with a class-keyed properties map, and bases equality and hashing on both.
 */
package descriptor;

import java.util.Collections;
import java.util.Map;

/**
 * Stores information about message fields, namely the name of the field, and a map of properties.
 */
public final class FieldDescriptor {
    public final String name;

    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Uses an empty map, so two named descriptors with the same name are equal and hash alike.
     */
    public static FieldDescriptor named(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor that = (FieldDescriptor) o;
        // A null name on this object throws a NullPointerException here.
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Combines the same two parts that equals compares, so equal descriptors get equal hashes.
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints only the property values, not their class keys.
        return "FieldDescriptor{"
                + "name="
                + name
                + ", properties="
                + properties.values()
                + "}";
    }
}
