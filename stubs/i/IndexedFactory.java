/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package i;

public final class IndexedFactory implements app.core.thread.Provider {
    public IndexedFactory(int kind, app.core.thread.Provider instances) {
    }

    @Override
    public Object get() {
        return new app.core.thread.ContextHolder();
    }
}
