/*
 * Gives a 10 vibrate through the main screen when a band tab is selected, but only while vibration
 * is enabled in its service; unselecting and reselecting do nothing.
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;

import io.github.zennozo.glycox.glycohome.GlycoMain;

/**
 * Selecting a compressor band tab gives a short tick.
 */
public final class BandTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MbcPagerFragment fragment;

    public BandTabSelectedListener(MbcPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Checking host and service first means a tab selected while either is null gives no tick
        // and throws nothing.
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
