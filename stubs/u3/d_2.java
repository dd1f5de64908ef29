/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package u3;

import android.os.IBinder;
import android.os.IInterface;

public abstract class d_2 extends s3.i_2 {
}
