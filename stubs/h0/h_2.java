/* Stand-in (library internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private or does not ship it. */
package h0;

public class h_2 {
    public int f;
    public String a;
}
