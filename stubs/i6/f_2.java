/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package i6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs the consent requests on the main thread, where the SDK calls back. */
public final class f_2 {
    public final Executor d = new Handler(Looper.getMainLooper())::post;
}
