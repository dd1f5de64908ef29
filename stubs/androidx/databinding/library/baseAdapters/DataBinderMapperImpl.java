/* Stand-in (data binding runtime): androidx.databinding's runtime is not served; a small working replacement of the members the generated bindings and their callers use: inflate a layout, map its views, run the bindings. */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import java.util.Collections;
import java.util.List;

import bindingbase.BoundLayout;
import bindingbase.ServiceFactory;

/** The adapters module's mapper: it binds no layout of its own. */
public class DataBinderMapperImpl extends ServiceFactory {
    @Override
    public List collectMappers() {
        return Collections.emptyList();
    }

    @Override
    public BoundLayout createBinding(View view, int layoutId) {
        return null;
    }
}
