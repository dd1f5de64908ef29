/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package q3;

import android.content.Context;

public abstract class f_2 {
    public f_2(Context context, i.d_2 api, Object options, Object settings) {
    }

    public i4.m_2 c(int method, r3.j_2 call) {
        return new i4.m_2();
    }
}
