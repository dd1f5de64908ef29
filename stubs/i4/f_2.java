/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package i4;

public class f_2 {
    public final m_2 a = new m_2();
}
