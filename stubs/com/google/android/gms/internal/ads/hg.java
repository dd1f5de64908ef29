/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package com.google.android.gms.internal.ads;

public final class hg {
    public static final Flag a = new Flag();
    public static final Flag b = new Flag();
    public static final Flag j = new Flag();

    public static final class Flag {
        public Object l() {
            return Boolean.FALSE;
        }
    }
}
