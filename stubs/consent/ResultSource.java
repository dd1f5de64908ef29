/* Stand-in (consent SDK internal): the User Messaging Platform is not served; a plain declaration of the name the first commit's merged class carries. */
package consent;

import com.google.android.gms.internal.ads.io0;

public class ResultSource {
    public final String message;

    public ResultSource(String message, int code) {
        this.message = message;
    }

    public io0 toError() {
        return new io0(message);
    }
}
