/*
 * Records the selected page of one of the two main pagers in GlycoService's static fields, which
 * MainStateObserver reads to restore the pages when the views are rebuilt. Index 0 tracks the knob
 * pager; any other index tracks the seek bar pager.
 */
package app.equalizer;

import android.os.Build;

import androidx.viewpager2.widget.ViewPager2;

import io.github.zennozo.glycox.glycohome.GlycoMain;
import io.github.zennozo.glycox.glycohome.GlycoService;

public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {
    public final int index;
    public final GlycoMain main;

    public PageSelectedCallback(GlycoMain main, int index) {
        this.index = index;
        this.main = main;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (index) {
            case 0:
                GlycoService.knobPage = position;
                // Below API 29, returning to knob page 0 reloads its knobs from the service levels
                // divided by 10; for example, bassBoostLevel 500 gives 50.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && position == 0) {
                    main.setSeekBarKnobState(main.service.bassBoostLevel / 10);
                    main.setKnobState(main.service.virtualizerLevel / 10);
                }
                break;
            default:
                GlycoService.seekBarPage = position;
        }
    }
}
