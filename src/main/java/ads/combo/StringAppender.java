/*
 * Appends four strings, in argument order, to the caller's existing builder.
 */
package ads.combo;

public final class StringAppender {
    public static void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
