/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.holder;

/** The app's consent listener as the SDK holds it. */
public class ControllerHolder {
    public final Object observer;

    public ControllerHolder(Object observer) {
        this.observer = observer;
    }
}
