/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package adsevents;

import android.util.Pair;

public final class PresetApplier {
    public static void logEvent(Object context, Object target, String event, Pair... params) {
    }
}
