package app.binding;

import android.view.View;
import android.widget.TextView;

import app.equalizer.EqValue;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.gseekbarpager.CustomSeekBar;

/**
 * Binding of mbc_item, one compressor parameter row: its name, value text and slider, bound to an
 * EqValue whose name labels the row and whose min is the slider's maximum.
 */
public abstract class MbcItemBinding extends a1.f_2 {
    public final TextView title;
    public final TextView valueText;
    public final CustomSeekBar seekBar;
    public EqValue eqValue;
    public long dirtyFlags;

    public MbcItemBinding(View view) {
        super(view);
        title = view.findViewById(R.id.mbc_item_title);
        valueText = view.findViewById(R.id.mbc_item_value);
        seekBar = view.findViewById(R.id.mbc_item_seekbar);
        // Tagging the root with this binding lets the binding be found again from the view.
        view.setTag(R.id.dataBinding, this);
    }

    /**
     * The value and the dirty flag change together under the lock, and notifyChange runs only
     * after the lock is released.
     */
    public final void setEqValue(EqValue value) {
        synchronized (this) {
            eqValue = value;
            dirtyFlags = 1;
        }
        notifyChange();
    }

    @Override
    public final void W0() {
        EqValue value;
        synchronized (this) {
            value = eqValue;
            dirtyFlags = 0;
        }
        if (value != null) {
            app.core.thread.z_2.p(title, value.name);
            seekBar.setMax(value.min);
        }
    }

    @Override
    public final boolean Y0() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
