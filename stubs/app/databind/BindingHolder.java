/* Stand-in (data binding runtime): androidx.databinding's runtime is not served; a small working replacement of the members the generated bindings and their callers use: inflate a layout, map its views, run the bindings. */
package app.databind;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class BindingHolder {
    public static a1.f_2 inflateBinding(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return a1.f_2.Z0(inflater, layoutId, parent);
    }
}
