/* Stand-in (data binding runtime): androidx.databinding's runtime is not served; a small working replacement of the members the generated bindings and their callers use: inflate a layout, map its views, run the bindings. */
package a1;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import bindingbase.BoundLayout;

/** The base of the generated bindings, under the member names they use. */
public abstract class f_2 extends BoundLayout {
    public static final int sdkInt = android.os.Build.VERSION.SDK_INT;
    public final View h;

    public f_2(View root) {
        super(root);
        this.h = root;
    }

    public static Object[] b1(View root, int count, SparseIntArray ids) {
        return mapViews(root, count, ids);
    }

    /** Inflates the layout and binds it; the binding is null when no mapper knows the layout. */
    public static f_2 Z0(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        View view = inflater.inflate(layoutId, parent, false);
        return (f_2) app.databind.BindingUtil.mapper.createBinding(view, layoutId);
    }

    public abstract void W0();

    public abstract boolean Y0();

    @Override
    protected final void executeBindings() {
        W0();
    }

    @Override
    protected final boolean hasPendingBindings() {
        return Y0();
    }

    public final void c1() {
        requestRebind();
    }

    public final void d1(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }
}
