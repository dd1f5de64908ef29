/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services tasks name the first commit carries. */
package checks;

public final class Guards {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
