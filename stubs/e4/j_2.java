/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package e4;

import android.app.Activity;

import app.callback.ResultCallback;

/** A loaded consent form; the stand-in has none to show. */
public final class j_2 {
    public void a(Activity activity, ResultCallback callback) {
        callback.onComplete(null);
    }
}
