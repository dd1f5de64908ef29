/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package r3;

public interface h_2 {
}
