/*
 * Adds only a View constructor that hands the view on to a1.f_2.
 */
package app.binding;

import android.view.View;

public abstract class BindingBase extends a1.f_2 {
    public BindingBase(View view) {
        super(view);
    }
}
