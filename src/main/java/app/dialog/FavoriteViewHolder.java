/*
 * Caches one favorites row's views and its adapter. title is set on each bind, so it holds the
 * last bound item's title when the row's bottom sheet opens, and the adapter reference lets the
 * row's click listeners reach the owner.
 */
package app.dialog;

import io.github.zennozo.glycox.R;

import recycler.ItemHolder;

public final class FavoriteViewHolder extends ItemHolder {
	public String title;
	public final android.view.View selectionArea;
	public final app.dialog.FavoriteAdapter adapter;
	public final android.widget.TextView titleView;
	public final androidx.appcompat.widget.AppCompatImageButton moreButton;
	public final androidx.appcompat.widget.AppCompatImageButton checkButton;

	public FavoriteViewHolder(app.dialog.FavoriteAdapter adapter, android.view.View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.titleView = (android.widget.TextView) itemView.findViewById(R.id.tv_param_title);
		this.moreButton = itemView.findViewById(R.id.btn_more);
		this.selectionArea = itemView.findViewById(R.id.selection_area);
		this.checkButton = itemView.findViewById(R.id.btn_check);
	}
}
