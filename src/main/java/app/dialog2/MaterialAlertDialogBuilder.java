/*
 * Builds an alert dialog whose window background is a shape drawable filled with a themed surface
 * color, inset from the window edges and rounded on API 28 and later when the theme gives a dialog
 * corner radius. The constructor reads four inset sizes and a fill color from the dialog style,
 * mirrors start and end for right-to-left layouts, and prepares the drawable. j() then wraps that
 * drawable in an InsetDrawable and installs OutsideTouchListener with the same insets. The named
 * setters reach superclass methods through super, because this class's own overrides of those
 * methods throw.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import app.alert.ButtonDialog;
import app.alert.TabChangeListener;
import app.binding.MbcPagerBinding;
import app.content.ContextCompatHelper;
import app.core.thread.InputSanitizer;
import app.equalizer.MainDialogClickListener;
import app.shape.CornerSize;
import app.shape.ShapeBackground;
import app.styleable.Styleables;
import app.theme.ThemeOverlays;
import app.viewcompat.ViewCompatHelper;
import app.viewcompat.ViewStateCache;
import app.wrapper.ServiceHolder;

import com.google.android.gms.internal.ads.c20;
import com.google.android.gms.internal.ads.io0;

import io.github.zennozo.glycox.R;

import java.util.WeakHashMap;

public final class MaterialAlertDialogBuilder extends io0 {

	/**
	 * Pixel insets already resolved to left and right for the layout direction; the InsetDrawable
	 * and the touch listener both use them, so they agree on where the content sits.
	 */
	public final Rect insets;

	public final ShapeBackground background;

	/**
	 * The caller's context is adjusted by a static helper because no statement can run before the
	 * super call.
	 */
	public MaterialAlertDialogBuilder(Context context) {
        super(themedContext(context), R.style.Theme_MyApp_Dialog_Alert);
        // Every later style and resource lookup uses this context, not the constructor argument.
        Context baseContext = ((TabChangeListener) l).context;
        Resources.Theme theme = baseContext.getTheme();
        int[] styleAttributes = Styleables.materialAlertDialog;
        int defStyleAttr = R.attr.alertDialogStyle;
        int defStyleRes = R.style.MaterialAlertDialog_MaterialComponents;
        MbcPagerBinding.checkStyle(
                baseContext, null, defStyleAttr, defStyleRes);
        MbcPagerBinding.applyStyle(
                baseContext, null, styleAttributes, defStyleAttr, defStyleRes, new int[0]);
        // Styleable indices used here: 0 bottom, 1 end, 2 start, 3 top, 4 background color; each
        // inset falls back to the matching mtrl_alert_dialog dimension when the style leaves it
        // unset.
        TypedArray attributes =
                baseContext.obtainStyledAttributes(
                        null, styleAttributes, defStyleAttr, defStyleRes);
        int backgroundInsetStart =
                attributes.getDimensionPixelSize(2, baseContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int backgroundInsetTop =
                attributes.getDimensionPixelSize(3, baseContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int backgroundInsetEnd =
                attributes.getDimensionPixelSize(1, baseContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int backgroundInsetBottom =
                attributes.getDimensionPixelSize(0, baseContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        attributes.recycle();
        // With start 24px and end 16px, a right-to-left layout gives left 16 and right 24, and a
        // left-to-right layout gives left 24 and right 16.
        boolean isMaterialAlertDialogRtl = baseContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        this.insets =
                new Rect(
                        isMaterialAlertDialogRtl ? backgroundInsetEnd : backgroundInsetStart,
                        backgroundInsetTop,
                        isMaterialAlertDialogRtl ? backgroundInsetStart : backgroundInsetEnd,
                        backgroundInsetBottom);
        // A non-zero resourceId means the attribute refers to a color resource that must be looked
        // up; otherwise the color value is stored directly in data.
        TypedValue colorSurfaceAttr = InputSanitizer.resolveAttributeByTag(R.attr.colorSurface, baseContext,
						MaterialAlertDialogBuilder.class.getCanonicalName());
        int colorSurfaceAttrResourceId = colorSurfaceAttr.resourceId;
        int colorSurface =
                colorSurfaceAttrResourceId != 0
                        ? ContextCompatHelper.getColor(baseContext, colorSurfaceAttrResourceId)
                        : colorSurfaceAttr.data;
        // The first array was recycled, so it is obtained again to read index 4, with the surface
        // color as the fallback.
        attributes =
                baseContext.obtainStyledAttributes(
                        null, styleAttributes, defStyleAttr, defStyleRes);
        int backgroundColor = attributes.getColor(4, colorSurface);
        attributes.recycle();
        ShapeBackground materialShapeDrawable = new ShapeBackground(baseContext, null, defStyleAttr, defStyleRes);
        materialShapeDrawable.initializeWith(baseContext);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Apply the theme's dialog corner radius to every corner.
            TypedValue dialogCornerRadius = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, dialogCornerRadius, true);
            float radius = 0;
            // The value is converted with display metrics before its type is checked, so 28dp on a
            // density-2 screen gives 56px; a non-dimension or negative result leaves the shape as
            // it is.
            radius = dialogCornerRadius.getDimension(baseContext.getResources().getDisplayMetrics());
            if (dialogCornerRadius.type == TypedValue.TYPE_DIMENSION && radius >= 0) {
                c20 shapeBuilder = materialShapeDrawable.state.shapeModel.toBuilder();
                shapeBuilder.e = new CornerSize(radius);
                shapeBuilder.f = new CornerSize(radius);
                shapeBuilder.g = new CornerSize(radius);
                shapeBuilder.h = new CornerSize(radius);
                materialShapeDrawable.setShapeAppearanceModel(shapeBuilder.a());
            }
        }
        background = materialShapeDrawable;
    }

    /**
     * Applies the dialog style overlay. When materialAlertDialogTheme resolves to non-zero data,
     * the result is wrapped in a ServiceHolder that carries that data. An unresolved attribute
     * counts as 0, and the overlay context is returned unchanged.
     */
    private static Context themedContext(Context context) {
		TypedValue themeEnforcementAttr =
                InputSanitizer.resolveAttribute(context, R.attr.materialAlertDialogTheme);
        int themeEnforcement = themeEnforcementAttr == null ? 0 : themeEnforcementAttr.data;
        Context baseContext = ThemeOverlays.apply(
                        context,
                        null,
                        R.attr.alertDialogStyle,
                        R.style.MaterialAlertDialog_MaterialComponents);
        return themeEnforcement != 0 ? new ServiceHolder(baseContext, themeEnforcement) : baseContext;
    }

    /**
     * Calls go through super on purpose, because the same-named overrides in this class throw.
     */
    public final void setTitleResource(int titleId) {
        super.m(titleId);
    }

	public final void setCancelAction(MainDialogClickListener listener) {
        // The button text is always dialog_cancel; the caller supplies only the listener.
        super.n(R.string.dialog_cancel, listener);
    }

    public final void setButtonAction(int whichButton, MainDialogClickListener listener) {
        super.p(whichButton, listener);
    }

    public final void setMessageResource(int messageId) {
        super.q(messageId);
    }

    /**
     * Creates the dialog in the superclass, then replaces its window background and touch handling
     * before returning that same instance.
     */
    @Override
	public final ButtonDialog j() {
        ButtonDialog alertDialog = super.j();
        Window window = alertDialog.getWindow();
        View dialogView = window.getDecorView();
        if (background instanceof ShapeBackground) {
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            // Elevation can only be read from the decor view once the dialog exists, which is why
            // it is copied here and not in the constructor.
            background.setElevation(ViewStateCache.getElevation(dialogView));
        }
        // The inset margin is left undrawn, so the visible background sits inside the window by
        // those amounts.
        Drawable insetDrawable =
                new InsetDrawable(background, insets.left, insets.top, insets.right, insets.bottom);
        window.setBackgroundDrawable(insetDrawable);
        dialogView.setOnTouchListener(new OutsideTouchListener(alertDialog, insets));
        return alertDialog;
    }

    public final void makeCancelable() {
        super.k(true);
    }

	/**
	 * Every override below throws a NullPointerException, so these methods cannot be called on
	 * this builder.
	 */
	@Override
    public final io0 k(boolean cancelable) { throw null; }

    @Override
    public final io0 l(int layoutResId) { throw null; }

    @Override
    public final io0 m(int titleId) { throw null; }

    @Override
    public final io0 n(int textId, DialogInterface.OnClickListener listener) { throw null; }

    @Override
    public final io0 o(DialogInterface.OnClickListener listener) { throw null; }

    @Override
    public final io0 p(int whichButton, DialogInterface.OnClickListener listener) { throw null; }

    @Override
    public final io0 q(int messageId) { throw null; }

    @Override
    public final io0 r(View view) { throw null; }
}
