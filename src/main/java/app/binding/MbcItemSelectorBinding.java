/*
 * Binds the item selector layout from five slots and keeps a pending flag guarded by this object's
 * monitor. The constructor passes the list, both spacers and the switch to the base class, clears
 * the root ConstraintLayout's tag, tags the view with this binding, sets pendingFlags to 1 and
 * calls c1. W0 clears the flag and Y0 reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.github.zennozo.glycox.R;

public final class MbcItemSelectorBinding extends MbcItemSelectorBindingBase {
    public static final SparseIntArray viewIdMap;
    public long pendingFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.mbc_item_recycler_view, 1);
        viewIdMap.put(R.id.space1, 2);
        viewIdMap.put(R.id.sw_mbc_selector, 3);
        viewIdMap.put(R.id.space2, 4);
    }

    public MbcItemSelectorBinding(View view) {
        this(view, a1.f_2.b1(view, 5, viewIdMap));
    }

    private MbcItemSelectorBinding(View view, Object[] bindings) {
        // Argument order differs from slot order: space2 is read from slot 4, the switch from slot
        // 3.
        super(view, (RecyclerView) bindings[1], (View) bindings[2], (View) bindings[4], (SwitchCompat) bindings[3]);
        this.pendingFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 1;
        }
        c1();
    }

    @Override
    public final void W0() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public final boolean Y0() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }
}
