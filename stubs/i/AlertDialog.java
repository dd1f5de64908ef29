/* Shim (AppCompat AlertDialog): the other name the merged classes give the served AlertDialog; the builder io0 makes these. */
package i;

import android.content.Context;

public final class AlertDialog extends l_2 {
    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
