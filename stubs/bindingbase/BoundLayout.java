/* Stand-in (data binding runtime): androidx.databinding's runtime is not served; a small working replacement of the members the generated bindings and their callers use: inflate a layout, map its views, run the bindings. */
package bindingbase;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/** A binding: the root view of an inflated layout and the views mapped from it. */
public abstract class BoundLayout {
    public final View root;
    public LifecycleOwner lifecycleOwner;

    protected BoundLayout(View root) {
        this.root = root;
    }

    /**
     * The views of the layout by slot: the root at 0, a view tagged "binding_N" at N, and a view
     * whose id is in ids at its slot.
     */
    public static Object[] mapViews(View root, int count, SparseIntArray ids) {
        Object[] views = new Object[count];
        map(root, root, views, ids);
        return views;
    }

    private static void map(View view, View root, Object[] views, SparseIntArray ids) {
        Object tag = view.getTag();
        if (view == root) {
            views[0] = view;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            views[Integer.parseInt(((String) tag).substring(8))] = view;
        } else if (view.getId() != View.NO_ID && ids != null && ids.get(view.getId(), -1) >= 0) {
            views[ids.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                map(group.getChildAt(i), root, views, ids);
            }
        }
    }

    /** Writes the bound values into the views. */
    protected abstract void executeBindings();

    protected abstract boolean hasPendingBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public void requestRebind() {
        // Runs at once, unlike androidx.databinding, which posts the rebind to the next frame and
        // waits for a started lifecycle owner.
        executePendingBindings();
    }

    public void notifyChange() {
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }
}
