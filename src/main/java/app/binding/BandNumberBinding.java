/*
 * Binds a layout with a FrameLayout root and one text view. It tracks whether a rebind is pending
 * through pendingFlags, guarded by this object's monitor. Construction tags the view with this
 * binding, raises the flag to 1 and then calls c1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.github.zennozo.glycox.R;

public final class BandNumberBinding extends BindingBase {
    public static final SparseIntArray viewIdMap;
    public long pendingFlags;
    public final FrameLayout container;

    static {
        viewIdMap = new SparseIntArray();
        // The text view takes slot 1; slot 0, the root, has no id here.
        viewIdMap.put(R.id.tv_band_number, 1);
    }

    public BandNumberBinding(View view) {
        this(view, a1.f_2.b1(view, 2, viewIdMap));
    }

    private BandNumberBinding(View view, Object[] bindings) {
        super(view);
        this.pendingFlags = -1;
        TextView bandNumberText = (TextView) bindings[1];
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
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
