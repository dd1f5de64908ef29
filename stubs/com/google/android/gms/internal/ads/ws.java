/* Stand-in (Google Mobile Ads SDK): the ads SDK is not served; part of a plain stand-in that lets the app's ads code run: no network, and the banner is a placeholder view. */
package com.google.android.gms.internal.ads;

public final class ws {
    public static final nw0 b = new nw0();

    public static void k(android.content.Context context, String packageName, android.os.Bundle params, kk0 callback) {
    }
}
