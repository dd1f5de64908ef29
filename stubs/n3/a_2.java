/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package n3;

public interface a_2 {
    i4.m_2 a();
}
