/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

public final class ServiceProvider implements Provider {
    public ServiceProvider(AppModule module, Provider contextProvider) {
    }

    @Override
    public Object get() {
        return new ServiceHolder();
    }
}
