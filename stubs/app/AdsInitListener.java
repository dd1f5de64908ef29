/* Stand-in (Google Mobile Ads SDK): the ads SDK is not served; part of a plain stand-in that lets the app's ads code run: no network, and the banner is a placeholder view. */
package app;

import android.util.Log;

/** Told when the ads SDK finished initialising. */
public final class AdsInitListener {
    public void onInitializationComplete() {
        Log.d("Ads", "initialised");
    }
}
