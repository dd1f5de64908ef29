/* Stand-in (AndroidX internal): a library-internal name that the first commit's merged classes carry; the favourites page reaches the served fragment manager through it. */
package fragment;

import android.os.Bundle;

import java.util.ArrayDeque;

import app.equalizer.FavoriteRepository;

public class FragmentRegistry {
    public final ArrayDeque pendingResults = new ArrayDeque();
    public FavoriteRepository repository;
    public final androidx.fragment.app.FragmentManager fragments;

    public FragmentRegistry(androidx.fragment.app.FragmentManager fragments) {
        this.fragments = fragments;
    }

    public void refresh() {
    }

    /** findFragmentByTag(tag), where the fragment there is a BaseFragment. */
    public BaseFragment findByTag(String tag) {
        androidx.fragment.app.Fragment found = fragments.findFragmentByTag(tag);
        // Fragments that are not BaseFragments give null; findFragmentByTag would return them.
        return found instanceof BaseFragment ? (BaseFragment) found : null;
    }

    /** setFragmentResult(requestKey, result). */
    public void deliverResult(Bundle result, String requestKey) {
        fragments.setFragmentResult(requestKey, result);
    }

    public void publishResult(Bundle result, String requestKey) {
        deliverResult(result, requestKey);
    }
}
