/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package r3;

public class j_2 {
    public Object b;
    public Object e;
    public boolean c;
    public int d;

    public j_2() {
    }

    public j_2(j_2 builder, p3.d_2[] features, boolean autoResolve, int methodKey) {
    }
}
