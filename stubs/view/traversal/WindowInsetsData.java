/* Stand-in (AndroidX internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private. */
package view.traversal;

public class WindowInsetsData {
    public final WindowInsetsImpl impl = new WindowInsetsImpl();

    public int getTop() {
        return 0;
    }
}
