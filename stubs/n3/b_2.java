/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package n3;

public final class b_2 {
    public b_2(String id, int scope) {
    }
}
