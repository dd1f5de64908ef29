/*
 * Backs the favorites list: holds NoteEntry items in a synchronized list, creates
 * FavoriteViewHolder rows and binds each row's title, check mark and two click listeners. The more
 * button gets FavoriteClickListener action 0, which opens the bottom sheet, and the row area gets
 * action 1, which hands the position to the owner's syncItem.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import io.github.zennozo.glycox.R;

import i6.NoteEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import recycler.ItemAdapter;
import recycler.ItemHolder;

public final class FavoriteAdapter extends ItemAdapter {
	public final DialogResultListener owner;
	public final List<NoteEntry> items = Collections.synchronizedList(new ArrayList<>());

	public FavoriteAdapter(DialogResultListener owner) {
		this.owner = owner;
	}

	@Override
	public final ItemHolder onCreateViewHolder(RecyclerView parent) {
		return new FavoriteViewHolder(this, android.view.LayoutInflater.from(parent.getContext())
				.inflate(R.layout.favorite_item, parent, false));
	}

	@Override
	public final void onBindViewHolder(ItemHolder holder, int position) {
		FavoriteViewHolder paramViewHolder = (FavoriteViewHolder) holder;
		if (items.size() > 0) {
			NoteEntry favoriteEntry = items.get(position);
			String title = favoriteEntry.title;
			boolean isSelected = favoriteEntry.checked;
			paramViewHolder.titleView.setText(title);
			paramViewHolder.title = title;
			if (isSelected) {
				paramViewHolder.checkButton.setVisibility(android.view.View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the check mark's space, so titles stay aligned
				// whether or not a row is checked.
				paramViewHolder.checkButton.setVisibility(android.view.View.INVISIBLE);
			}
			paramViewHolder.moreButton.setOnClickListener(new FavoriteClickListener(paramViewHolder, 0));
			paramViewHolder.selectionArea.setOnClickListener(new FavoriteClickListener(paramViewHolder, 1));
		} else {
			paramViewHolder.titleView.setText(R.string.no_note);
		}
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	public final NoteEntry getItem(int position) {
		// A negative position yields null; a position at or past the size throws, as List.get
		// does.
		if (position >= 0)
			return items.get(position);
		return null;
	}

	public final void setItems(List<NoteEntry> params) {
		// Replaces the contents, not the list object, and null leaves it empty; callers redraw
		// afterwards, as ActionClickListener does with refreshList.
		this.items.clear();
		if (params != null)
			this.items.addAll(params);
	}
}
