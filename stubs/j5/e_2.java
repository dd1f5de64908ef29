/* Stand-in (consent SDK): the User Messaging Platform is not served; part of a plain stand-in that reports no consent form is required and reaches no network. */
package j5;

/** The request parameters: tag for under age of consent, debug settings, app id. */
public final class e_2 {
    public boolean a;
    public Object b;
    public Object c;
}
