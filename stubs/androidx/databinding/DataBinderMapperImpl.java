/* Stand-in (data binding runtime): androidx.databinding's runtime is not served; a small working replacement of the members the generated bindings and their callers use: inflate a layout, map its views, run the bindings. */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import bindingbase.BoundLayout;
import bindingbase.ServiceFactory;

/** The merged mapper: asks the app's mapper and the mappers it names, in order. */
public class DataBinderMapperImpl extends ServiceFactory {
    private final List mappers = new ArrayList();

    public DataBinderMapperImpl() {
        add(new io.github.zennozo.glycox.DataBinderMapperImpl());
    }

    private void add(ServiceFactory mapper) {
        mappers.add(mapper);
        for (Object child : mapper.collectMappers()) {
            add((ServiceFactory) child);
        }
    }

    @Override
    public List collectMappers() {
        return mappers;
    }

    @Override
    public BoundLayout createBinding(View view, int layoutId) {
        for (Object mapper : mappers) {
            BoundLayout binding = ((ServiceFactory) mapper).createBinding(view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
