/*
 * Reads a text appearance style into size, color, style, font, shadow and letter-spacing fields
 * and applies them to a TextPaint. The typeface comes from the fontId resource when it can be
 * loaded at once, otherwise from fontFamilyName or the generic fontFamily value, while
 * fetchTypeface requests the resource asynchronously and reports through an i.b_2 callback. Once
 * fontResolved is set, loadTypeface returns the stored typeface without loading again.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import app.core.thread.e0_2;
import app.core.thread.t0_2;

import h0.q_2;

import j4.a_2;

public final class TextAppearance {

    public float textSize;
    
    public Typeface typeface;
    
    
    public final int textStyle;
    
    public ColorStateList textColor;
    
    public final int fontFamily;
    
    public final String fontFamilyName;
    
    
    public final ColorStateList shadowColor;
    
    public final float shadowDx;
    
    public final float shadowDy;
    
    public final float shadowRadius;
    
    public final boolean hasLetterSpacing;
    
    public final float letterSpacing;
    
    public final int fontId;
    
    public boolean fontResolved;

    public TextAppearance(Context context, int appearanceResId) {
        this.fontResolved = false;
        TypedArray ta = context.obtainStyledAttributes(appearanceResId, a_2.B);
        // Missing attributes give size 0, style 0 and family 1, which resolveTypeface maps to
        // sans-serif.
        this.textSize = ta.getDimension(0, 0.0f);
        this.textColor = t0_2.m(context, ta, 3);
        t0_2.m(context, ta, 4);
        t0_2.m(context, ta, 5);
        this.textStyle = ta.getInt(2, 0);
        this.fontFamily = ta.getInt(1, 1);
        // Use attribute 12 for the font when it is set, otherwise attribute 10
        int fontFamilyIndex = ta.hasValue(12) ? 12 : 10;
        this.fontId = ta.getResourceId(fontFamilyIndex, 0);
        this.fontFamilyName = ta.getString(fontFamilyIndex);
        ta.getBoolean(14, false);
        this.shadowColor = t0_2.m(context, ta, 6);
        this.shadowDx = ta.getFloat(7, 0.0f);
        this.shadowDy = ta.getFloat(8, 0.0f);
        this.shadowRadius = ta.getFloat(9, 0.0f);
        ta.recycle();
        TypedArray ta2 = context.obtainStyledAttributes(appearanceResId, a_2.s);
        this.hasLetterSpacing = ta2.hasValue(0);
        this.letterSpacing = ta2.getFloat(0, 0.0f);
        ta2.recycle();
    }
    
    public final void resolveTypeface() {
        String familyName;
        Typeface typeface = this.typeface;
        int style = this.textStyle;
        // Only fills a missing typeface: a family name wins, then fontFamily 1, 2 and 3 map to
        // sans-serif, serif and monospace and any other value to the default, each re-created with
        // textStyle.
        if (typeface == null && (familyName = this.fontFamilyName) != null) {
            this.typeface = Typeface.create(familyName, style);
        }
        if (this.typeface == null) {
            int family = this.fontFamily;
            this.typeface = family != 1 ? family != 2 ? family != 3 ? Typeface.DEFAULT : Typeface.MONOSPACE : Typeface.SERIF : Typeface.SANS_SERIF;
            this.typeface = Typeface.create(this.typeface, style);
        }
    }

    public final Typeface loadTypeface(Context context) {
        if (this.fontResolved) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                // A null result leaves the field null here, and resolveTypeface below supplies the
                // fallback.
                Typeface typeface = q_2.b(context, this.fontId);
                this.typeface = typeface;
                if (typeface != null) {
                    this.typeface = Typeface.create(typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
            } catch (Exception e) {
                // UnsupportedOperationException and NotFoundException are dropped silently and
                // other failures logged; either way the fallback is used and fontResolved is set.
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }
        resolveTypeface();
        this.fontResolved = true;
        return this.typeface;
    }
    
    public final void fetchTypeface(Context context, i.b_2 callback) {
        if (isFontCached(context)) {
            loadTypeface(context);
        } else {
            resolveTypeface();
        }
        int fontId = this.fontId;
        // A zero fontId means no font resource is given, so the current typeface is final.
        if (fontId == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            // Delivers the result at once with true, whereas FontRequestCallback passes false for
            // a fetched font.
            callback.i(this.typeface, true);
            return;
        }
        try {
            FontRequestCallback requestCallback = new FontRequestCallback(this, callback);
            ThreadLocal threadLocal = q_2.a;
            if (context.isRestricted()) {
                requestCallback.a(-4);
            } else {
                q_2.c(context, fontId, new TypedValue(), 0, requestCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // Both failures mark the appearance resolved and report through g, with codes 1 and
            // -3.
            this.fontResolved = true;
            callback.g(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontResolved = true;
            callback.g(-3);
        }
    }

    // Whether the font resource can be loaded synchronously
    public final boolean isFontCached(Context context) {
        boolean notFound = true;
        if (this.fontId != 0) {
            ThreadLocal threadLocal = q_2.a;
            if (!context.isRestricted()) {
                int resId = this.fontId;
                // Unlike the request in fetchTypeface, this passes a null callback and true as the
                // last argument; a non-null return counts as cached.
                if (q_2.c(context, resId, new TypedValue(), 0, null, false, true) != null) {
                    notFound = false;
                }
            }
        }
        return !notFound;
    }
    
    public final void applyToPaint(Context context, TextPaint textPaint, i.b_2 callback) {
        applyWithCallback(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // With no color list the paint gets opaque black (0xFF000000); lookups use the paint's
        // drawableState.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList stateList = this.shadowColor;
        // A missing shadow color gives 0, fully transparent.
        int shadowColor = stateList != null ? stateList.getColorForState(textPaint.drawableState, stateList.getDefaultColor()) : 0;
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor);
    }

    public final void applyWithCallback(Context context, TextPaint textPaint, i.b_2 callback) {
        if (isFontCached(context)) {
            Typeface loaded = loadTypeface(context);
            applyTypefaceToPaint(context, textPaint, loaded);
        } else {
            // The fallback is applied now; TextPaintFontCallback reapplies the fetched typeface to
            // the same paint when it arrives.
            resolveTypeface();
            applyTypefaceToPaint(context, textPaint, this.typeface);
            fetchTypeface(context, new TextPaintFontCallback(this, context, textPaint, callback));
        }
    }

    public final void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Configuration config = context.getResources().getConfiguration();
        Typeface adjusted = e0_2.q(config, typeface);
        if (adjusted != null) {
            typeface = adjusted;
        }
        textPaint.setTypeface(typeface);
        // Style bits the typeface lacks are faked: textStyle 3 with a bold typeface (style 1)
        // gives 3 & ~1 = 2, so no fake bold but a -0.25 italic skew.
        int fakeStyle = this.textStyle & (~typeface.getStyle());
        textPaint.setFakeBoldText((fakeStyle & 1) != 0);
        textPaint.setTextSkewX((fakeStyle & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
