/* Shim (AndroidX ContextCompat): the name the first commit's merged classes give it; b is getColor. */
package g0;

import android.content.Context;

public final class ContextCompat {
    public static int b(Context context, int colorResId) {
        return androidx.core.content.ContextCompat.getColor(context, colorResId);
    }
}
