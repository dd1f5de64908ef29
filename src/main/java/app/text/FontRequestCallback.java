/*
 * Adapts an h0.b_2 font request to an i.b_2 callback for a TextAppearance, marking the appearance
 * resolved however the request ends.
 */
package app.text;

import android.graphics.Typeface;

import h0.b_2;

public final class FontRequestCallback extends b_2 {

    public final TextAppearance textAppearance;
    
    public final i.b_2 callback;

    public FontRequestCallback(TextAppearance textAppearance, i.b_2 callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }
    
    @Override
    public final void e(int reason) {
        textAppearance.fontResolved = true;
        callback.g(reason);
    }

    @Override
    public final void f(Typeface typeface) {
        TextAppearance self = textAppearance;
        // The fetched font is re-created with textStyle before being stored and forwarded with
        // false as the second argument.
        self.typeface = Typeface.create(typeface, self.textStyle);
        self.fontResolved = true;
        Typeface firstAttempt = self.typeface;
        callback.i(firstAttempt, false);
    }
}
