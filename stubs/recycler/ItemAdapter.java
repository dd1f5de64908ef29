/* Shim (AndroidX RecyclerView.Adapter): the names one merged class uses for the served adapter, handed on to it. */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A non-RecyclerView parent throws here; the library's adapter accepts any ViewGroup.
        return onCreateViewHolder((RecyclerView) parent);
    }

    public abstract ItemHolder onCreateViewHolder(RecyclerView parent);

    /** notifyDataSetChanged(). */
    public void c() {
        notifyDataSetChanged();
    }
}
