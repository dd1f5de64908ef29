/* Stand-in (Google Mobile Ads SDK): the ads SDK is not served; part of a plain stand-in that lets the app's ads code run: no network, and the banner is a placeholder view. */
package com.google.android.gms.ads;

public final class MobileAds {
    public static void a() {
    }

    public static void b() {
    }
}
