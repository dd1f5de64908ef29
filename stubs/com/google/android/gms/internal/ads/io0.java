/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package com.google.android.gms.internal.ads;

/** A form error: l is its message. */
public class io0 {
    public final Object l;

    public io0(String message) {
        this.l = message;
    }
}
