/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package j5;

public enum d_2 {
    UNKNOWN, REQUIRED, NOT_REQUIRED
}
