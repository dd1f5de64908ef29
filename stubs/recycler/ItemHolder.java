/* Shim (AndroidX RecyclerView.ViewHolder): the names one merged class uses for the served view holder, handed on to it. */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }

    public int getBoundPosition() {
        return getBindingAdapterPosition();
    }
}
