/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package c4;

public final class a_2 {
    public static int a;
}
