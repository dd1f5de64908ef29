package app.knobtabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.glycohome.GlycoMain;

/**
 * The two tabs of the knob pager: the effect knobs, and the volume page.
 */
public final class KnobTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final GlycoMain main;

    public KnobTabStrategy(GlycoMain main) {
        this.main = main;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Any position other than 0 gets the volume label, so the pager must hold exactly two
        // pages for the labels to match.
        tab.setText(position == 0 ? R.string.tab_effects : R.string.tab_volume);
    }
}
