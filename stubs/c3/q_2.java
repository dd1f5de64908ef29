/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package c3;

import com.google.android.gms.internal.ads.df;

public final class q_2 {
    public static final q_2 d = new q_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(df flag) {
            return Boolean.FALSE;
        }
    }
}
