package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.core.thread.Preconditions;

import androidx.fragment.app.DialogFragment;

import app.equalizer.ActivityHost;

/**
 * Single-choice dialog for the display mode; selectedItem is the preselected row and selectedMode
 * the row tapped since opening.
 */
public class DpModeDialog extends DialogFragment {

    public ActivityHost listener;
    public int selectedItem = -1;
    /**
     * Stays -1 until the user taps a row, which makes OK a no-op when nothing was chosen.
     */
    public int selectedMode = -1;

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setDismissMessage(null);
        }
        View view = getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        super.onDestroyView();
        Preconditions.busy = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismiss();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) { }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Row order here defines the positions that are later looked up in
        // GlycoService.operationModes.
        CharSequence[] dpItems = {getString(2131820845), getString(2131820633)};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), 2131886416);
        builder.setTitle(2131820799);
        builder.setIcon(2131230897);
        builder.setCancelable(true);

        // single-choice list of modes
        int i = selectedItem;
        builder.setSingleChoiceItems(dpItems, i, new DpModeClickListener(this, 2));
        // The preselected row comes from the "arg_dpmode_item" argument, or -1 for no check mark.

        builder.setPositiveButton(2131820639, new DpModeClickListener(this, 1));
        builder.setNegativeButton(2131820636, new DpModeClickListener(this, 0));
        return builder.create();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ActivityHost; any other host fails with a
        // ClassCastException here.
        this.listener = (ActivityHost)context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            this.selectedItem = args.getInt("arg_dpmode_item");
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }
}
