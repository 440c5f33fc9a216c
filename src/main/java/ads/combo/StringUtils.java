/*
 * Joins three strings into a new StringBuilder and returns the builder.
 */
package ads.combo;

public final class StringUtils {
    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
