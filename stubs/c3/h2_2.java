/* Stand-in (Google Mobile Ads SDK): the ads SDK is not served; part of a plain stand-in that lets the app's ads code run: no network, and the banner is a placeholder view. */
package c3;

public final class h2_2 {
    public h2_2(i2_2 manager) {
    }
}
