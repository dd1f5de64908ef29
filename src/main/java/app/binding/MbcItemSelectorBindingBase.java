/*
 * Holds the item selector's list, two spacers and switch as final fields, each set once from what
 * the subclass passes in.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MbcItemSelectorBindingBase extends a1.f_2 {
    public static final int DEFAULT_INDEX = 0x0;
    public final View space1;
    public final View space2;
    public final SwitchCompat selectorSwitch;
    public final RecyclerView recyclerView;

    /**
     * Parameters come as list, space1, space2, switch; the subclass reads them from slots 1, 2, 4
     * and 3.
     */
    public MbcItemSelectorBindingBase(View view, RecyclerView recyclerView, View space1, View space2, SwitchCompat selectorSwitch) {
        super(view);
        this.recyclerView = recyclerView;
        this.space1 = space1;
        this.space2 = space2;
        this.selectorSwitch = selectorSwitch;
    }
}
