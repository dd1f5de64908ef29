/*
 * Shows a single-choice dialog of two operation modes with OK and Cancel, all wired to
 * DpModeClickListener instances that read and write this fragment's fields. The checked row comes
 * from the "arg_dpmode_item" argument read in onCreate. The row to apply is tracked separately in
 * selectedMode. The host activity is kept as listener between attach and detach.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import app.core.thread.Preconditions;

import androidx.fragment.app.DialogFragment;

import io.github.zennozo.glycox.R;

import app.equalizer.ActivityHost;

public class DpModeDialog extends DialogFragment {

    public ActivityHost listener;
    /**
     * Row checked when the dialog opens; -1 leaves no row checked.
     */
    public int selectedItem = -1;
    /**
     * Row tapped in this dialog; -1 until a tap, which makes OK do nothing.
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
        // Clears the shared busy flag once the view is gone.
        Preconditions.busy = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing dismisses the dialog, so it does not stay open once the activity leaves the
        // foreground.
        dismiss();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) { }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] dpItems = {getString(R.string.mode_standard), getString(R.string.mode_deep)};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.OperationModeDialog);
        builder.setTitle(R.string.operation_mode_title);
        builder.setIcon(R.drawable.ic_operation_mode);
        builder.setCancelable(true);

        // single-choice list of modes
        int i = selectedItem;
        builder.setSingleChoiceItems(dpItems, i, new DpModeClickListener(this, 2));

        builder.setPositiveButton(R.string.dialog_ok, new DpModeClickListener(this, 1));
        builder.setNegativeButton(R.string.dialog_cancel, new DpModeClickListener(this, 0));
        return builder.create();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActivityHost or this cast throws; the OK listener later casts it
        // further to GlycoMain.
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
