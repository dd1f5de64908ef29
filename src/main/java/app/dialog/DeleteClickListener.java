/*
 * Handles the delete button of the delete confirmation dialog. It publishes a result bundle that
 * carries the delete action and the list position to the dialog's result owner, and then dismisses
 * the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;

public final class DeleteClickListener implements DialogInterface.OnClickListener {

	public final FavoritesFragment.DeleteDialog owner;

	public DeleteClickListener(FavoritesFragment.DeleteDialog targetOwner) {
		owner = targetOwner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// Ignore repeated clicks within one second
		long elapsedTime = SystemClock.elapsedRealtime() - owner.lastClickTime;
		// lastClickTime is updated only when a click gets through, so two clicks 400 ms apart
		// publish at most once because 400 < 1000.
		if (elapsedTime < 1000) {
			return;
		}
		owner.lastClickTime = SystemClock.elapsedRealtime();

		Bundle result = new Bundle();
		result.putString("io.github.sampledev.glycoxkey_bundle_delete_dialog_result", "on_click_delete");
		result.putInt("arg_position", owner.position);
		owner.getResultOwner().publishResult(result,"io.github.sampledev.glycoxkey_request_from_delete_dialog");
		owner.dismissDialog(false, false);
	}
}
