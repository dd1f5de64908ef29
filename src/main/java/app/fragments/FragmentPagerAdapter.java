/*
 * Supplies ViewPager2 with exactly two pages: position 1 gets a GlycoController and every other
 * position a FirstFragment. Each instance is cached behind a weak reference, so createFragment
 * reuses it while it is still reachable and builds a fresh one with a "param1" argument bundle
 * otherwise.
 */
package app.fragments;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.lang.ref.WeakReference;

public final class FragmentPagerAdapter extends FragmentStateAdapter {
    
    /**
     * Held weakly so the adapter does not keep the fragment alive after the fragment manager drops
     * it.
     */
    public WeakReference firstFragmentRef;
    
    public WeakReference secondFragmentRef;
    

    @Override public final int getItemCount() {
        return 2;
    }

    public FragmentPagerAdapter(FragmentManager rf, Lifecycle lf) {
        super(rf, lf);
    }

    @Override public final Fragment createFragment(int index) {
        WeakReference wr;
        // Any index other than 1, including out-of-range values, falls through to the
        // FirstFragment branch.
        if (index == 1) {
            if (secondFragmentRef.get() == null) {
                Fragment fragment = new GlycoController();
                Bundle bundle = new Bundle();
                bundle.putString("param1", "SecondFragment, Instance 2");
                fragment.setArguments(bundle);
                secondFragmentRef = new WeakReference(fragment);
            }
            wr = secondFragmentRef;
        } else {
            if (firstFragmentRef.get() == null) {
                Fragment fragment = new FirstFragment();
                Bundle bundle = new Bundle();
                bundle.putString("param1", "FirstFragment, Instance 1");
                fragment.setArguments(bundle);
                firstFragmentRef = new WeakReference(fragment);
            }
            wr = firstFragmentRef;
        }
        return (Fragment) wr.get();
    }
}
