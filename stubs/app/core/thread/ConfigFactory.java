/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

public final class ConfigFactory implements Provider {
    public ConfigFactory(Provider source, Provider instances) {
    }

    @Override
    public Object get() {
        return new ConfigHolder();
    }
}
