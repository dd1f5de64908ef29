/* Stand-in (AndroidX internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private. */
package view.traversal;

import android.view.View;

public final class SystemWindowSupport {
    public static boolean fitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
