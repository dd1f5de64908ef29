package dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * The single button of the about (kind 3) and privacy (kind 4) dialogs: it closes the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DialogFragment dialog;

    public DialogButtonListener(int kind, DialogFragment dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Closes the dialog the same way for either kind and any button.
        dialog.dismiss();
    }
}
