/*
 * Handles taps on a favorites row: action 0 opens the overwrite, rename and delete bottom sheet
 * for that row, and any other id selects the row through the adapter owner's syncItem. Both paths
 * gate on the static FavoritesFragment flags so one dialog or sheet starts at a time. The sheet
 * path raises anyBottomSheetShown, which BottomSheetFragment.onDestroyView lowers.
 */
package app.dialog;

import android.content.pm.ActivityInfo;

import fragment.BaseFragment;
import fragment.FragmentRegistry;
import fragment.TransactionRecord;

public final class FavoriteClickListener implements android.view.View.OnClickListener {
	public final FavoriteViewHolder holder;
	public final int actionId;

	public FavoriteClickListener(FavoriteViewHolder holder, int actionId) {
		this.actionId = actionId;
		this.holder = holder;
	}

	@Override
	public final void onClick(android.view.View v) {
		switch (actionId) {
            case 0:
                showBottomSheet();
                break;

            default:
                // The unlocked check skips taking the holder lock on repeat taps; it is repeated
                // inside because another tap may have raised the flag in between.
                if (FavoritesFragment.anyDialogShowing) {
                    return;
                }
                synchronized (this.holder) {
                    if (FavoritesFragment.anyDialogShowing) {
                        return;
                    }
                    FavoritesFragment.anyDialogShowing = true;
                    app.dialog.FavoriteViewHolder holder = this.holder;
                    DialogResultListener manager = holder.adapter.owner;
                    if (manager != null) {
                        manager.syncItem(holder.getBoundPosition());
                    }
                }
                break;
		}
	}

	private void showBottomSheet() {
		DialogResultListener manager = this.holder.adapter.owner;
		if (manager != null) {
			// Title and position are read before the lock and passed to the sheet as arg_title and
			// arg_position, which BottomSheetFragment.onCreate reads back.
			String title = this.holder.title;
			int position = this.holder.getBoundPosition();
            synchronized (manager.fragment.lock) {
                if (FavoritesFragment.anyBottomSheetShown || FavoritesFragment.saveOrLimitDialogShowing ||
                        FavoritesFragment.anyDialogShowing) {
                    return;
                }
                FavoritesFragment.anyBottomSheetShown = true;
                FragmentRegistry registry = manager.fragment.requireHostActivity().controller.getRegistry();
                TransactionRecord transaction = new TransactionRecord(registry);
                // Any fragment already registered under the tag is removed in the same transaction
                // that shows the new sheet.
                BaseFragment prevFrgmnt = manager.fragment.requireHostActivity().controller.getRegistry().findByTag("bottom_sheet_dialog");
                if (prevFrgmnt != null) {
                    transaction.removeFragment(prevFrgmnt);
                }
                transaction.pushToBackStack();
                // keeps the current screen orientation while the sheet is open
                manager.fragment.requireHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                app.dialog.BottomSheetFragment bottomSheet = new app.dialog.BottomSheetFragment();
                android.os.Bundle args = new android.os.Bundle();
                args.putString("arg_title", title);
                args.putInt("arg_position", position);
                bottomSheet.putArguments(args);
                bottomSheet.setDismissible(true);
                // The sheet is shown under the same tag, so the next findByTag lookup above finds
                // it.
                bottomSheet.showIn(transaction, "bottom_sheet_dialog");
            }
		}
	}
}
