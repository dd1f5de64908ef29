package binding;

import android.view.View;

import app.binding.MbcItemBinding;

/**
 * Binding of layout/mbc_item.
 */
public final class ConfigHolder extends MbcItemBinding {
    public ConfigHolder(View view) {
        super(view);
        view.setTag(null);
    }
}
