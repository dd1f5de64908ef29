/* Stand-in (data binding runtime): androidx.databinding's runtime is not served; a small working replacement of the members the generated bindings and their callers use: inflate a layout, map its views, run the bindings. */
package app.databind;

import androidx.databinding.DataBinderMapperImpl;

/** Where bindings are looked up. */
public final class BindingUtil {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
}
