/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package callbacks;

import com.google.android.gms.internal.ads.io0;

public interface ResultCallback {
    void onComplete(io0 error);
}
