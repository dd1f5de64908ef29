/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.core.thread;

/** The listener for a failed consent information update; the stand-in never fails. */
public final class s0_2 {
    public final Object observer;

    public s0_2(Object observer) {
        this.observer = observer;
    }
}
