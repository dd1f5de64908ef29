/*
 * Wraps another i.b_2 callback for one TextPaint: a delivered typeface is applied to the stored
 * paint through TextAppearance.applyTypefaceToPaint and then forwarded with its flag unchanged,
 * and failure reasons are forwarded as they are.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TextPaintFontCallback extends i.b_2 {

    public final TextAppearance textAppearance;
    
    public final i.b_2 callback;
    
    public final Context context;
    
    public final TextPaint paint;

    public TextPaintFontCallback(TextAppearance textAppearance, Context context, TextPaint paint, i.b_2 callback) {
        super(9);
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void g(int reason) {
        callback.g(reason);
    }

    @Override
    public final void i(Typeface typeface, boolean fallbackToSystem) {
        Context ctx = context;
        TextPaint paint = this.paint;
        // Applying before forwarding means the wrapped callback already sees the updated paint.
        textAppearance.applyTypefaceToPaint(ctx, paint, typeface);
        callback.i(typeface, fallbackToSystem);
    }
}
