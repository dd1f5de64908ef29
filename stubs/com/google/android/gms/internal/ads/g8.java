/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit's merged class carries, no ad logic. */
package com.google.android.gms.internal.ads;

public class g8 {
    public Object s0() {
        return null;
    }

    public long h0() {
        return 0;
    }

    public Object e0() {
        return null;
    }

    public Object t0() {
        return null;
    }
}
