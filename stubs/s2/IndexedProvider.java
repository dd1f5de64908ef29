/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package s2;

public final class IndexedProvider implements app.core.thread.Provider {
    public IndexedProvider(int kind, Object owner) {
    }

    @Override
    public Object get() {
        return new Object();
    }
}
