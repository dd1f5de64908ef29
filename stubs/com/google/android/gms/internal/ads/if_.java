/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class if_ {
    public static final df y8 = new df();
    public static final df z8 = new df();
    public static final df w9 = new df();
    public static final df x9 = new df();
    public static final df H9 = new df();

    public static void a(Context context) {
    }
}
