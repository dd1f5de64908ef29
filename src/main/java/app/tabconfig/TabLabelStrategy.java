package app.tabconfig;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.github.zennozo.glycox.R;

/**
 * Kind 9: the tabs of the EQ pager, in page order: post-EQ, compressor, limiter, favourites.
 */
public final class TabLabelStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private static final int[] LABELS = {R.string.tab_post_eq, R.string.tab_compressor, R.string.tab_limiter, R.string.tab_favorites};
    public final int kind;

    public TabLabelStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Positions must stay below four: a fifth page throws ArrayIndexOutOfBoundsException. The
        // array order must match the pager's page order.
        tab.setText(LABELS[position]);
    }
}
