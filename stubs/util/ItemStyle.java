/* Stand-in (Material internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it package-private. */
package util;

import android.content.Context;

public class ItemStyle {
    public static ItemStyle create(Context context, int style) {
        return new ItemStyle();
    }
}
