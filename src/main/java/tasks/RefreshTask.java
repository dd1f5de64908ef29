/*
 * Runs the band list's refresh: when run, it tells the fragment's adapter that its data changed so
 * the rows rebind. The kind field is stored but run does not read it.
 */
package tasks;

import io.github.zennozo.glycox.gseekbarlist.GSeekBarListFragment;

/**
 * Kind 28: redraws the band list's rows.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final GSeekBarListFragment fragment;

    public RefreshTask(int kind, GSeekBarListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A fragment whose adapter is not yet set is skipped rather than failing.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
