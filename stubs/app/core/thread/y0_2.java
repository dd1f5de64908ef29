/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/** The consent information under the SDK's own member names. */
public class y0_2 extends ConsentInfo {
    public final Storage a = storage;
    public final i6.f_2 b = new i6.f_2();
    public final FormHolder c = new FormHolder();
    public final Object d = new Object();
    public final Object e = new Object();
    /** A retry of the request is running. */
    public boolean g;
    public j5.e_2 h;

    public y0_2(Context context) {
        super(context);
    }

    public j5.d_2 a() {
        return j5.d_2.NOT_REQUIRED;
    }

    public void b(boolean retrying) {
        synchronized (e) {
            g = retrying;
        }
    }

    public boolean c() {
        synchronized (d) {
            return f;
        }
    }

    public boolean d() {
        synchronized (e) {
            return g;
        }
    }

    public static final class FormHolder {
        /** The loaded consent form; the stand-in loads none. */
        public final AtomicReference c = new AtomicReference();
    }
}
