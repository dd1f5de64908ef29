/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package n3;

public final class e_2 {
    public static final p3.d_2 a = new p3.d_2();
    public static final p3.d_2[] b = {a};
}
