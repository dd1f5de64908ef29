/*
 * Shows a titled bottom sheet for one favorite, with overwrite, rename and delete rows whose taps
 * BottomSheetClickListener turns into results. onCreate copies the title and list position from
 * the arguments set by FavoriteClickListener, and onViewCreated fills the title and wires the
 * rows. onDestroyView lowers the static flag that kept other dialogs from opening while the sheet
 * was up.
 */
package app.dialog;

import io.github.zennozo.glycox.R;

import sheet.ModalSheetFragment;

public class BottomSheetFragment
extends ModalSheetFragment {
	public String title;
	public int position;
	/**
	 * Elapsed-realtime stamp of the last accepted row tap, shared by all three rows for their
	 * one-second debounce.
	 */
	public long lastClickTime = 0;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FavoritesFragment.anyBottomSheetShown = false;
    }

    @Override
    public final void onPause() {
        // marks the lifecycle call as handled and closes the sheet
        super.onPause();
        this.dismissSheet();
    }

	@Override
	public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container) {
		return inflater.inflate(R.layout.bottom_sheet_layout, container, false);
	}

	@Override
	public final void onViewCreated(android.view.View view) {
		android.widget.TextView titleText = (android.widget.TextView) view.findViewById(R.id.tv_bottom_sheet_title);
		android.view.View overwriteButton = view.findViewById(R.id.layout_bottom_sheet_overwrite);
		android.view.View renameButton = view.findViewById(R.id.layout_bottom_sheet_rename);
		android.view.View deleteButton = view.findViewById(R.id.layout_bottom_sheet_delete);

		titleText.setText(title);
		overwriteButton.setOnClickListener(new app.dialog.BottomSheetClickListener(this, 0));
        renameButton.setOnClickListener(new app.dialog.BottomSheetClickListener(this, 1));
		// Id 2 has no case of its own in the listener and falls to its delete branch.
		deleteButton.setOnClickListener(new app.dialog.BottomSheetClickListener(this, 2));
	}

	@Override
	public final void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, title stays null and position stays 0.
		if (this.args != null) {
			title = this.args.getString("arg_title");
			position = this.args.getInt("arg_position");
		}
	}
}
