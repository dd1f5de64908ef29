/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

import android.os.Handler;
import android.os.Looper;

public final class Threading {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final TaskExecutor workerExecutor = new TaskExecutor();
}
