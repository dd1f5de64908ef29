/* Stand-in (R8 helper): a class that R8 synthesised and the first commit names; a plain declaration. */
package androidx.lifecycle;

public final class o0_2 {
    public final int kind;

    public o0_2(int kind) {
        this.kind = kind;
    }
}
