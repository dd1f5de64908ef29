/*
 * Holds the views of the compressor band pager. No variables are bound: W0 only resets dirtyFlags
 * to 0, and Y0 reports whether they are non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.github.zennozo.glycox.R;

/**
 * Binding of fragment_mbc_pager: the tabs of the compressor bands and their pager.
 */
public final class TabPagerBinding extends TabPagerBindingBase {
    /**
     * Maps the tab view id to 1 and the pager view id to 2. It is filled once, in the static block
     * below, when the class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        viewIds.put(R.id.mbc_tabs, 1);
        viewIds.put(R.id.mbc_pager, 2);
    }

    public TabPagerBinding(View view, ViewPager2 pager, ConstraintLayout root, TabLayout tabs) {
        super(view, pager, root, tabs);
        this.rootLayout = root;
    }

    @Override
    public void W0() {
        // Reading and resetting happen under the same lock that Y0 takes, so the two never
        // interleave.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean Y0() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
