/* Stand-in (Google Mobile Ads SDK): the ads SDK is not served; part of a plain stand-in that lets the app's ads code run: no network, and the banner is a placeholder view. */
package c3;

import android.content.Context;

/** Initialises the settings manager on an executor. */
public final class g2_2 implements Runnable {
    private final i2_2 manager;
    private final Context context;

    public g2_2(i2_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
