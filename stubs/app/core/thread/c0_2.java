/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

import android.os.Handler;
import android.os.Looper;

public final class c0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    /** Throws off the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on the main thread.");
        }
    }
}
