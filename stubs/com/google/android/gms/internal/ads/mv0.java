/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit's merged class carries, no ad logic. */
package com.google.android.gms.internal.ads;

public class mv0 implements nv0 {
    @Override
    public g8 a() {
        return new g8();
    }
}
