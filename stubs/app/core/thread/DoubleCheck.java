/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

/** Creates the value once and hands the same one on afterwards. */
public final class DoubleCheck implements Provider {
    private final Provider provider;
    private Object value;

    private DoubleCheck(Provider provider) {
        this.provider = provider;
    }

    public static Provider of(Provider provider) {
        return new DoubleCheck(provider);
    }

    @Override
    public synchronized Object get() {
        if (value == null) {
            value = provider.get();
        }
        return value;
    }
}
