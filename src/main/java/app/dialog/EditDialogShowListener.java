/*
 * Runs when the rename dialog is shown and replaces the click listeners on both of its buttons.
 * Save gets an EditSaveClickListener, which can leave the dialog open on bad input, and Cancel
 * gets a DismissClickListener. EditDialog builds both buttons with null listeners, so these are
 * the handlers that act on a click.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import i.AlertDialog;

public final class EditDialogShowListener implements DialogInterface.OnShowListener {

    public final FavoritesFragment.EditDialog fragment;
    public final EditText nameInput;

    public EditDialogShowListener(FavoritesFragment.EditDialog fragment, EditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        AlertDialog d = (AlertDialog) dialog;
        View positive = d.k(DialogInterface.BUTTON_POSITIVE);
        View negative = d.k(DialogInterface.BUTTON_NEGATIVE);

        positive.setOnClickListener(new EditSaveClickListener(this, dialog));
        negative.setOnClickListener(new DismissClickListener(dialog));
    }
}
