/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

public interface Provider {
    Object get();
}
