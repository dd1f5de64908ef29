package app.fragments;

import android.os.Bundle;

import androidx.lifecycle.u_2;

import f1.r0_2;
import f1.z_2;

import g2.d_2;

import java.lang.ref.WeakReference;

/**
 * There are two pages: index 1 is GlycoController, every other index is FirstFragment.
 */
public final class FragmentPagerAdapter extends d_2 {
    
    /**
     * m calls get() on these without a null check, so both must be set before the first call.
     */
    public WeakReference firstFragmentRef;
    
    public WeakReference secondFragmentRef;
    

    @Override public final int a() {
        return 2;
    }

    public FragmentPagerAdapter(r0_2 rf, u_2 lf) {
        super(rf, lf);
    }

    @Override public final z_2 m(int index) {
        WeakReference wr;
        if (index == 1) {
            // A new fragment is built only once the previous one has been collected; otherwise the
            // same instance is returned.
            if (secondFragmentRef.get() == null) {
                z_2 fragment = new GlycoController();
                Bundle bundle = new Bundle();
                bundle.putString("param1", "SecondFragment, Instance 2");
                fragment.Q(bundle);
                secondFragmentRef = new WeakReference(fragment);
            }
            wr = secondFragmentRef;
        } else {
            if (firstFragmentRef.get() == null) {
                z_2 fragment = new FirstFragment();
                Bundle bundle = new Bundle();
                bundle.putString("param1", "FirstFragment, Instance 1");
                fragment.Q(bundle);
                firstFragmentRef = new WeakReference(fragment);
            }
            wr = firstFragmentRef;
        }
        return (z_2) wr.get();
    }
}
