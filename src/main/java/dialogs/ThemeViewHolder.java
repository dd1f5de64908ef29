/*
 * Caches a grid cell's swatch and check-mark images for reuse.
 */
package dialogs;

import android.widget.ImageView;

public final class ThemeViewHolder {
    public ImageView themeImage;
    public ImageView checkImage;
}
