/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package app.callback;

/** Called when a consent form is dismissed, with the error or null. */
public interface ResultCallback extends callbacks.ResultCallback {
}
