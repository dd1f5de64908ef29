/*
 * Checkbox that can tint its button with colors from the current theme. setUseMaterialThemeColors
 * stores the flag and applies either the theme tint list or no tint. onAttachedToWindow applies it
 * again when the flag is set and no tint is present. The theme tint list is built once and cached
 * in tintList.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.compat.ButtonTints;
import app.core.CompatCheckBox;
import app.core.thread.InputSanitizer;

import io.github.zennozo.glycox.R;

public final class ThemeTintCheckBox extends CompatCheckBox {
    /**
     * Four state sets, matched in order against the four colors built below. The first set that
     * matches the view's state wins, and a negative id requires that state to be absent.
     */
    public static final int[][] stateTints = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public ThemeTintCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[] colorActivated = new int[]{InputSanitizer.resolveColor(this, R.attr.colorControlActivated), InputSanitizer.resolveColor(this, R.attr.colorOnSurface), InputSanitizer.resolveColor(this, R.attr.colorSurface)};
            // Each tint combines colorSurface with a second color at a weight: the activated color
            // at 1.0, then colorOnSurface at 0.54 and 0.38. The 0.38 result fills both of the last
            // slots.
            int checkedTint = InputSanitizer.layerColors(colorActivated[2], 1.0f, colorActivated[0]);
            int uncheckedTint = InputSanitizer.layerColors(colorActivated[2], 0.54f, colorActivated[1]);
            int disabledTint = InputSanitizer.layerColors(colorActivated[2], 0.38f, colorActivated[1]);
            this.tintList = new ColorStateList(stateTints, new int[]{checkedTint, uncheckedTint, disabledTint, disabledTint});
        }

        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sets the theme tint again only when the flag is set and no tint list is present.
        if (this.useMaterialThemeColors && ButtonTints.getTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        ColorStateList tintList;
        if (useMaterialThemeColors) {
            tintList = this.getMaterialThemeColorsTintList();
        } else {
            tintList = null;
        }

        ButtonTints.setTintList(this, tintList);
    }
}
