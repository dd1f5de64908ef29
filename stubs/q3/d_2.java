/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package q3;

import com.google.android.gms.common.api.Status;

public class d_2 extends Exception {
    public d_2(Status status) {
        super(status.getStatusMessage());
    }
}
