/* Stand-in (Google Mobile Ads SDK internal): the ads SDK is not served; a plain declaration of the name the first commit carries, no ad logic. */
package app.core;

public interface FavoritesFragment {
    void e0(int eventType, long startTime, String eventDescription);

    void m(int eventType, long startTime);
}
