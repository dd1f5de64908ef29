/*
 * Binds the API 26 mbc_item row, then clears the root's plain tag.
 */
package app.binding;

import android.view.View;

/**
 * Binding of layout-v26/mbc_item.
 */
public final class MbcItemV26Binding extends MbcItemBinding {
    public MbcItemV26Binding(View view) {
        super(view);
        view.setTag(null);
    }
}
