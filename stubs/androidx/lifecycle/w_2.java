/* Stand-in (R8 helper): a class that R8 synthesised and the first commit names; a plain declaration. */
package androidx.lifecycle;

/** String and null-check outlines. */
public final class w_2 {
    public static String m(String text, int number) {
        return text + number;
    }

    public static void z(Object value) {
    }
}
