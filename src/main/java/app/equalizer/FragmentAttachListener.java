package app.equalizer;

import app.fragment.AttachListener;
import app.fragment.BaseFragment;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.gseekbarlist.GSeekBarListFragment;

public final class FragmentAttachListener implements AttachListener {
    public final GlycoMain main;

    public FragmentAttachListener(GlycoMain main) {
        this.main = main;
    }

    @Override
    public final void onFragmentAttached(BaseFragment fragment) {
        // Get the GSeekBarListFragment object
        if (fragment instanceof GSeekBarListFragment) {
            final GlycoMain activity = this.main;
            // Replaces the stored fragment only when a different instance attaches.
            if (activity.seekBarListFragment != fragment) {
                GSeekBarListFragment gSeekBarListFragment = null;
                activity.seekBarListFragment = gSeekBarListFragment;

                gSeekBarListFragment = (GSeekBarListFragment) fragment;
                activity.seekBarListFragment = gSeekBarListFragment;
            }
        }
    }
}
