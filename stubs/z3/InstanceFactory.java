/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package z3;

public final class InstanceFactory implements app.core.thread.Provider {
    @Override
    public Object get() {
        return new Object();
    }
}
