/* Stand-in (data binding runtime): androidx.databinding's runtime is not served; a small working replacement of the members the generated bindings and their callers use: inflate a layout, map its views, run the bindings. */
package bindingbase;

import android.view.View;

import java.util.List;

/** Maps a layout to its binding class. */
public abstract class ServiceFactory {
    public abstract List collectMappers();

    public abstract BoundLayout createBinding(View view, int layoutId);
}
