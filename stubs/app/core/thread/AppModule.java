/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

import android.app.Application;

public final class AppModule implements Provider {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return application;
    }
}
