/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package q3;

public final class b_2 {
    public static final Object a = new Object();
}
