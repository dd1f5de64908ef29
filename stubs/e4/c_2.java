/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package e4;

import android.content.Context;

import app.core.thread.AppComponent;

/** The consent SDK's component: h gives the consent information, e the form manager. */
public final class c_2 {
    private static c_2 instance;
    public final Lazy h;
    public final Lazy e;

    private c_2(Context context) {
        Context application = context.getApplicationContext();
        h = () -> AppComponent.getInstance(application).controllerProvider.get();
        o_2 manager = new o_2();
        e = () -> manager;
    }

    public static synchronized c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2(context);
        }
        return instance;
    }

    public interface Lazy {
        Object h();
    }
}
