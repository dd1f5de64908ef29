package app.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll listener the favourites list attaches (kind 1, with its fragment). It has no
 * behaviour: it only listens.
 */
public final class ListEventListener extends RecyclerView.OnScrollListener {
    /**
     * Both arguments are ignored; nothing is kept from the owner or the kind.
     */
    public ListEventListener(int kind, Object owner) {
    }
}
