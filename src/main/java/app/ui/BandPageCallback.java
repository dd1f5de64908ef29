package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import io.github.zennozo.glycox.glycohome.GlycoService;

/**
 * Kind 2: keeps the page of the compressor bands the user is on, so the pager opens there again.
 */
public final class BandPageCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object owner;

    public BandPageCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Kept in a static field, so the page outlives this callback and its pager but is shared
        // by every compressor pager.
        GlycoService.mbcPage = position;
    }
}
