/*
 * Builds the context a view should inflate with, so that a Material theme overlay and the view's
 * own theme both take effect. Where the two set the same attribute, the view's theme wins.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import io.github.zennozo.glycox.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in the theme overlay named by {@code materialThemeOverlay}, then re-applies
 * the view's own {@code android:theme} or {@code theme} on top of it.
 */
public abstract class ThemeOverlayWrapper {
  public static final int[] THEME_ATTR = {
      android.R.attr.theme,
      R.attr.theme
  };

  public static final int[] MATERIAL_OVERLAY_ATTR = {
      R.attr.materialThemeOverlay
  };

  public static Context wrapWithOverlay(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // The overlay can come from the view's XML attributes or from its default style, which is why
    // defStyleAttr and defStyleRes are passed. A result of 0 means no overlay is set.
    final TypedArray ta = context.obtainStyledAttributes(attrs, MATERIAL_OVERLAY_ATTR, defStyleAttr, defStyleRes);
    final int overlayResId = ta.getResourceId(0, 0);
    ta.recycle();

    if (overlayResId == 0) {
        return context;
      }
    // A context already themed with this exact overlay is returned unchanged, so wrapping twice
    // does not stack the same overlay.
    if (context instanceof ContextThemeWrapper
        && ((ContextThemeWrapper) context).getThemeResId() == overlayResId) {
        return context;
      }

    ContextThemeWrapper overlayContext = new ContextThemeWrapper(context, overlayResId);
    final TypedArray baseTheme = context.obtainStyledAttributes(attrs, THEME_ATTR);
    final int baseMaterialTheme = baseTheme.getResourceId(0, 0);
    final int baseTheme1 = baseTheme.getResourceId(1, 0);
    baseTheme.recycle();
    // android:theme at index 0 takes priority. The app's theme attribute is used only when index 0
    // is 0.
    int effective = baseMaterialTheme != 0 ? baseMaterialTheme : baseTheme1;
    if (effective != 0) {
        overlayContext.getTheme().applyStyle(effective, true);
      }
    return overlayContext;
  }
}
