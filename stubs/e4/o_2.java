/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package e4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** The consent form manager: the loaded form, if any, and where its work runs. */
public final class o_2 {
    public final AtomicReference d = new AtomicReference();
    public final Executor b = new Handler(Looper.getMainLooper())::post;
}
