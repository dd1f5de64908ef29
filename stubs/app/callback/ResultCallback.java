/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.callback;

import com.google.android.gms.internal.ads.io0;

/** Called when a consent form is dismissed, with the error or null. */
public interface ResultCallback {
    void onComplete(io0 error);
}
