/*
 * Keeps GlycoMain.seekBarListFragment pointing at the GSeekBarListFragment most recently attached.
 * It ignores every other fragment type and skips the write when the same instance is already
 * stored, so a new instance attached after recreation replaces the stale reference.
 */
package app.equalizer;

import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.gseekbarlist.GSeekBarListFragment;

public final class FragmentAttachListener implements FragmentOnAttachListener {
    public final GlycoMain main;

    public FragmentAttachListener(GlycoMain main) {
        this.main = main;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Get the GSeekBarListFragment object
        if (fragment instanceof GSeekBarListFragment) {
            final GlycoMain activity = this.main;
            if (activity.seekBarListFragment != fragment) {
                GSeekBarListFragment gSeekBarListFragment = null;
                activity.seekBarListFragment = gSeekBarListFragment;

                gSeekBarListFragment = (GSeekBarListFragment) fragment;
                activity.seekBarListFragment = gSeekBarListFragment;
            }
        }
    }
}
