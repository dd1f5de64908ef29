package f5;

import com.google.android.material.tabs.TabLayout;

import io.github.zennozo.glycox.glycohome.GlycoMain;

import app.ui.MbcPagerFragment;

/**
 * Selecting a compressor band tab gives a short tick.
 */
public final class h_2 implements TabLayout.OnTabSelectedListener {
    public final MbcPagerFragment fragment;

    public h_2(MbcPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (fragment.host != null && ((GlycoMain) fragment.host).service != null
                && ((GlycoMain) fragment.host).service.isVibrationEnabled()) {
            ((GlycoMain) fragment.host).vibrate(10L);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
