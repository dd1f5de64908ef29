/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries. */
package api;

public class ApiError extends Exception {
    public final Status status = new Status();

    public static final class Status {
        public int statusCode;
    }
}
