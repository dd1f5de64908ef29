/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package e4;

import com.google.android.gms.internal.ads.io0;

import app.callback.ResultCallback;

/** Reports why the privacy options form was not shown. */
public final class n_2 implements Runnable {
    private static final String[] MESSAGES = {
            "No consent information is available.",
            "The privacy options form is not available yet.",
            "The privacy options form is not required.",
            "No privacy options form is available."};
    private final ResultCallback callback;
    private final int code;

    public n_2(ResultCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onComplete(new io0(MESSAGES[code]));
    }
}
