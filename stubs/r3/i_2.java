/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package r3;

public interface i_2 {
    void o(s3.i_2 client, Object result);
}
