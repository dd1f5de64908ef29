/*
 * Binds the post-equalizer layout from ten slots. These are a label container whose three dB texts
 * are separated by four spacers, and a RecyclerView in slot 9. The list and spacers go to the base
 * class, the root's tag is cleared, the view is tagged with this binding, pendingFlags rises to 1
 * and c1 runs. W0 clears the flag and Y0 reports any set bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.github.zennozo.glycox.R;

public final class PostEqBinding extends PostEqBindingBase {
    public static final SparseIntArray viewIdMap;
    public long pendingFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Spacers and dB texts alternate from slot 2 to 8: space1 is 2, dB1 3, space2 4, and so on
        // to space4 at 8.
        viewIdMap.put(R.id.label_container, 1);
        viewIdMap.put(R.id.space1, 2);
        viewIdMap.put(R.id.dB1_text, 3);
        viewIdMap.put(R.id.space2, 4);
        viewIdMap.put(R.id.dB2_text, 5);
        viewIdMap.put(R.id.space3, 6);
        viewIdMap.put(R.id.dB3_text, 7);
        viewIdMap.put(R.id.space4, 8);
        viewIdMap.put(R.id.dp_post_eq_recyclerView, 9);
    }

    public PostEqBinding(View view) {
        this(view, a1.f_2.b1(view, 10, viewIdMap));
    }

    private PostEqBinding(View view, Object[] bindings) {
        super(view, (RecyclerView) bindings[9], (View) bindings[2], (View) bindings[4], (View) bindings[6], (View) bindings[8]);
        this.pendingFlags = -1;
        AppCompatTextView db1Text = (AppCompatTextView) bindings[3];
        AppCompatTextView db2Text = (AppCompatTextView) bindings[5];
        AppCompatTextView db3Text = (AppCompatTextView) bindings[7];
        ConstraintLayout labelContainer = (ConstraintLayout) bindings[1];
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
