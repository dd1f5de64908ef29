/*
 * Passes a font-load outcome to the c_2 object held in holder.k, offering a typeface to its j
 * method and calling h(false) when j returns true. Setting cancelled stops both paths.
 */
package app.text;

import android.graphics.Typeface;

import w4.b_2;
import w4.c_2;

public final class FontLoadCallback extends i.b_2 {
    
    public final b_2 holder;
    
    public final Typeface typeface;
    
    public boolean cancelled;

    public FontLoadCallback(b_2 holder, Typeface typeface) {
        super(9);
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void g(int reason) {
        if (!cancelled) {
            // The failure path ignores the reason and offers the typeface given at construction.
            c_2 holder = (c_2) this.holder.k;
            if (holder.j(typeface)) {
                holder.h(false);
            }
        }
    }

    @Override
    public final void i(Typeface tf, boolean loadedFromCache) {
        if (!cancelled) {
            c_2 holder = (c_2) this.holder.k;
            if (holder.j(tf)) {
                holder.h(false);
            }
        }
    }
}
