/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class us {
    public static final Executor a = Runnable::run;
    public static final Executor b = Runnable::run;
}
