/* Shim (AndroidX FragmentManager): the name the first commit's merged classes give androidx's FragmentManager; wraps the served one and hands each member they call on to it. */
package f1;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import fragment.FragmentRegistry;
import fragment.ResultListener;

public final class FragmentManager extends FragmentRegistry {
    public FragmentManager(androidx.fragment.app.FragmentManager fragments) {
        super(fragments);
    }

    /** findFragmentByTag(tag), where the fragment there is one of the merged classes' Fragments. */
    public Fragment C(String tag) {
        androidx.fragment.app.Fragment found = fragments.findFragmentByTag(tag);
        // Other fragment classes give null here; findFragmentByTag itself would return them.
        return found instanceof Fragment ? (Fragment) found : null;
    }

    /** setFragmentResultListener(requestKey, owner, listener). */
    public void Y(String requestKey, LifecycleOwner owner, ResultListener listener) {
        fragments.setFragmentResultListener(requestKey, owner, (key, result) -> listener.onResult(result, key));
    }

    /** clearFragmentResultListener(requestKey). */
    public void e(String requestKey) {
        fragments.clearFragmentResultListener(requestKey);
    }

    /** setFragmentResult(requestKey, result). */
    public void X(Bundle result, String requestKey) {
        deliverResult(result, requestKey);
    }
}
