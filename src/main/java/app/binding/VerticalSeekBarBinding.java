/*
 * Binds one vertical slider cell and pushes its model's label into the value text. The constructor
 * sets pendingFlags to 2, inside the mask W0 tests, then calls c1. W0 takes and clears the flags
 * under the lock. When bit 1 or 2 is set, it passes the label, or null, to z_2.p.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.SeekBarItem;

import app.core.thread.z_2;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.gseekbarlist.VerticalSeekBar2;

public final class VerticalSeekBarBinding extends VerticalSeekBarBindingBase {
    public static final SparseIntArray viewIdMap;
    public long pendingFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 0 and 1 have no id here, yet the constructor reads both.
        viewIdMap.put(R.id.text_db, 2);
        viewIdMap.put(R.id.seekBar_layout, 3);
        viewIdMap.put(R.id.seekbar_vertical, 4);
    }

    public VerticalSeekBarBinding(View view) {
        this(view, a1.f_2.b1(view, 5, viewIdMap));
    }

    private VerticalSeekBarBinding(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0], (VerticalSeekBar2) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.pendingFlags = -1;
        ConstraintLayout container = (ConstraintLayout) bindings[3];
        this.container.setTag(null);
        this.valueText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 2 lies inside the mask 3 used in W0, so a W0 running on these flags writes the
            // label.
            this.pendingFlags = 2;
        }
        c1();
    }

    @Override
    public final void W0() {
        long flags;
        synchronized (this) {
            // Copy and clear happen in one locked step, so a flag raised during the rest of W0
            // stays pending for the next pass.
            flags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        SeekBarItem seekBarModel = this.model;
        String valueText = null;
        // With flags 2, 2 & 3 is 2, so the label is read; a null model leaves valueText null, and
        // null is still passed below.
        if ((flags & 3L) != 0L && seekBarModel != null) {
            valueText = seekBarModel.label;
        }
        if ((flags & 3L) != 0L) {
            z_2.p(this.valueText, valueText);
        }
    }

    @Override
    public final boolean Y0() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }
}
