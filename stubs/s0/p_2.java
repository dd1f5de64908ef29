/* Stand-in (library internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private or does not ship it. */
package s0;

public class p_2 {
    public p_2(Object owner) {
    }
}
