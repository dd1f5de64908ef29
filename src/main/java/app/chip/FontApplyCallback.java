/*
 * Handles font load results for two kinds of holder. Kind 0 holds a Chip whose text is re-applied
 * and whose layout is redone once a typeface arrives. Any other kind holds a j_2: e is set to
 * true, and a() is called on the object from f.get() when it is non-null. g ignores kind 0, and i
 * skips the j_2 path when fromCache is true.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import w4.i_2;
import w4.j_2;

public final class FontApplyCallback extends i.b_2 {
    public final int kind;
    public final Object holder;

    public FontApplyCallback(int kind, Object holder) {
        super(9);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void g(int reason) {
        switch (this.kind) {
            case 0:
                break;
            default:
                j_2 loader = (j_2) this.holder;
                loader.e = true;
                i_2 callback = (i_2) loader.f.get();
                if (callback != null) {
                    callback.a();
                    return;
                }
                return;
        }
    }

    @Override
    public final void i(Typeface typeface, boolean fromCache) {
        int kind = this.kind;
        Object obj = this.holder;
        switch (kind) {
            case 0:
                Chip chip = (Chip) obj;
                ChipDrawable cd = chip.n;
                boolean useSdfDetail = cd.M0;
                // When cd.M0 is set the text comes from cd.N instead of the chip's own;
                // requestLayout and invalidate then resize and redraw it with the new typeface.
                CharSequence text = useSdfDetail ? cd.N : chip.getText();
                chip.setText(text);
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                if (fromCache) {
                    return;
                }
                j_2 loader = (j_2) obj;
                loader.e = true;
                i_2 callback = (i_2) loader.f.get();
                if (callback != null) {
                    callback.a();
                    return;
                }
                return;
        }
    }
}
