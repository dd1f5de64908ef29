/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package com.google.android.gms.internal.ads;

public interface q21 {
    void f(Object result);

    void G0(Throwable error);
}
