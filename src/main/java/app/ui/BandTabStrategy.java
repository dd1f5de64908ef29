/*
 * Labels each compressor band tab from the frequency at the same position in the array it was
 * given.
 */
package app.ui;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Kind 4: the tabs of the compressor bands, each labelled with its centre frequency.
 */
public final class BandTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object owner;
    public final int kind;
    public final float[] frequencies;

    public BandTabStrategy(Object owner, int kind, float[] frequencies) {
        this.owner = owner;
        this.kind = kind;
        this.frequencies = frequencies;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        float hz = frequencies[position];
        // At 1000 Hz or more, whole kilohertz drop the decimal and other values keep it: 2000
        // gives "2k" and 1500 gives "1.5k". Below that, the value is truncated, so 250.7 gives
        // "250".
        tab.setText(hz >= 1000 ? (hz % 1000 == 0 ? (int) (hz / 1000) + "k" : hz / 1000 + "k") : String.valueOf((int) hz));
    }
}
