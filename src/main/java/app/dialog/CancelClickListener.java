/*
 * Handles the cancel button of the delete confirmation dialog by dismissing its owning dialog with
 * both dismiss flags false.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

	public final FavoritesFragment.DeleteDialog owner;

	public CancelClickListener(FavoritesFragment.DeleteDialog targetOwner) {
		owner = targetOwner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		owner.dismissDialog(false, false);
	}
}
