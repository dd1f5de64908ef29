/* Stand-in (AndroidX internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private. */
package app.equalizer;

import fragment.HostedFragment;

public class FavoriteRepository {
    public HostedFragment findById(String who) {
        return null;
    }
}
