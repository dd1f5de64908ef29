/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class uo {
    public uo(Context context, v2.b_2 format, Object request, Object extra, int flags) {
    }

    public void O(o.b0_2 callback) {
    }
}
