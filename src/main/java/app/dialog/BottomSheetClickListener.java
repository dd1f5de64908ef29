/*
 * Turns a tap on one of the bottom sheet's three rows into a result Bundle: id 0 reports
 * overwrite, 1 rename and any other id delete, each with the sheet's stored position. The Bundle
 * goes to the owner registry under one shared request key, and the sheet then dismisses itself.
 */
package app.dialog;

public final class BottomSheetClickListener implements android.view.View.OnClickListener {
	public final BottomSheetFragment owner;

	public final int actionId;

	public BottomSheetClickListener(BottomSheetFragment owner, int actionId) {
		this.actionId = actionId;
		this.owner = owner;
	}

	@Override
	public final void onClick(android.view.View v) {
		// each action ignores taps that follow the previous one within a second
		switch (this.actionId) {
			default:
				BottomSheetFragment deleteSheet = owner;
				// lastClickTime lives on the sheet, so all three rows share one window: a rename
				// tap at 5600 ms after an overwrite tap at 5000 ms gives 600 < 1000 and returns
				// here.
				if (android.os.SystemClock.elapsedRealtime() - deleteSheet.lastClickTime < 1000L) return;
				deleteSheet.lastClickTime = android.os.SystemClock.elapsedRealtime();
				android.os.Bundle result1 = new android.os.Bundle();
				result1.putString("io.github.sampledev.glycoxkey_bundle_bottom_sheet_dialog_result", "on_click_delete");
				// The receiver tells the rows apart only by the result string; arg_position echoes
				// the position the sheet was opened with.
				result1.putInt("arg_position", deleteSheet.position);
				deleteSheet.getOwnerRegistry().deliverResult(result1, "io.github.sampledev.glycoxkey_request_from_bottom_sheet_dialog");
				deleteSheet.dismissSheet();
				break;

			case 0:
				BottomSheetFragment overwriteSheet = owner;
				if (android.os.SystemClock.elapsedRealtime() - overwriteSheet.lastClickTime < 1000L) return;
				overwriteSheet.lastClickTime = android.os.SystemClock.elapsedRealtime();
				android.os.Bundle result0 = new android.os.Bundle();
				result0.putString("io.github.sampledev.glycoxkey_bundle_bottom_sheet_dialog_result", "on_click_overwrite");
				result0.putInt("arg_position", overwriteSheet.position);
				overwriteSheet.getOwnerRegistry().deliverResult(result0, "io.github.sampledev.glycoxkey_request_from_bottom_sheet_dialog");
				overwriteSheet.dismissSheet();
				break;

            case 1:
                BottomSheetFragment renameSheet = owner;
                if (android.os.SystemClock.elapsedRealtime() - renameSheet.lastClickTime < 1000L) return;
                renameSheet.lastClickTime = android.os.SystemClock.elapsedRealtime();
                android.os.Bundle result2 = new android.os.Bundle();
                result2.putString("io.github.sampledev.glycoxkey_bundle_bottom_sheet_dialog_result", "on_click_rename");
                result2.putInt("arg_position", renameSheet.position);
                renameSheet.getOwnerRegistry().deliverResult(result2, "io.github.sampledev.glycoxkey_request_from_bottom_sheet_dialog");
                renameSheet.dismissSheet();
                break;
		}
	}
}
