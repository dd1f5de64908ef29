/* Stand-in (Play services internal): a plain declaration of an obfuscated Play-services name the first commit carries; it reaches no service. */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class xa {
    public IBinder k;
    public String l;
}
