/* Stand-in (AndroidX internal): a plain declaration of a library-internal name that the first commit's merged class carries; the served library keeps it private. */
package fragment;

import java.util.ArrayDeque;

import app.equalizer.FavoriteRepository;

public class FragmentRegistry {
    public final ArrayDeque pendingResults = new ArrayDeque();
    public FavoriteRepository repository;

    public void refresh() {
    }
}
