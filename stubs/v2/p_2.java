/* Stand-in (Google Mobile Ads SDK): the ads SDK is not served; part of a plain stand-in that lets the app's ads code run: no network, and the banner is a placeholder view. */
package v2;

/** The request configuration: the child-directed and under-age tags, -1 when unset. */
public final class p_2 {
    public int a = -1;
    public int b = -1;
}
