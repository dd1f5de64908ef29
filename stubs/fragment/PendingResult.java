/* Stand-in (AndroidX internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private. */
package fragment;

public class PendingResult {
    public String fragmentId;
    public int requestCode;
}
