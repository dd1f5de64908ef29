/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package s3;

public class f_2 {
}
