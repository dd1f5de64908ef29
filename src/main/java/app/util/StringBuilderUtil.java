package app.util;

public final class StringBuilderUtil {
    /** Appends a and b to the builder and returns its text. */
    public static String concat(StringBuilder builder, String a, String b) {
        // The builder is changed in place; any text already in it stays at the front of the
        // result.
        return builder.append(a).append(b).toString();
    }
}
