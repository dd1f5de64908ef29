/*
 * Binds an mbc_item row through MbcItemBinding, then clears the root's plain tag.
 */
package app.binding;

import android.view.View;

/**
 * Binding of layout/mbc_item.
 */
public final class MbcItemBindingImpl extends MbcItemBinding {
    public MbcItemBindingImpl(View view) {
        super(view);
        view.setTag(null);
    }
}
