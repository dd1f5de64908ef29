/*
 * Gives a chip view the outline of its ChipDrawable, falling back to a fully transparent outline
 * when the chip has no drawable.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ChipDrawable cd = (ChipDrawable) this.chip.getChipDrawable();
        if (cd != null) {
            cd.getOutline(outline);
        } else {
            // Alpha 0 keeps the fallback outline from casting a visible shadow.
            outline.setAlpha(0.0f);
        }
    }
}
