/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package i4;

public final class g_2 {
    public static final l_2 a = new l_2();
}
