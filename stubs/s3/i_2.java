/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package s3;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class i_2 {
    public i_2() {
    }

    public i_2(Context context, Looper looper, int serviceId, f_2 settings, r3.c_2 connected, r3.h_2 failed) {
    }

    public abstract int h();

    public abstract IInterface j(IBinder binder);

    public abstract p3.d_2[] l();

    public abstract String q();

    public abstract String r();

    public abstract boolean s();

    public IInterface p() {
        return null;
    }
}
