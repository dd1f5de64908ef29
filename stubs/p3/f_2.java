/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package p3;

import android.content.Context;

public class f_2 {
    public static final f_2 b = new f_2();

    public int c(Context context, int minimumVersion) {
        return 1;
    }
}
