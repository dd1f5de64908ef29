/*
 * Wires the save dialog's buttons when the dialog is shown. The view for the positive button id
 * gets a SaveClickListener, which reads this holder's fragment and nameInput. The negative one
 * gets a listener that dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import i.l_2;

public final class SaveDialogShowListener implements DialogInterface.OnShowListener {
  public final FavoritesFragment.SaveDialog fragment;
  public final EditText nameInput;

  public SaveDialogShowListener(
      final FavoritesFragment.SaveDialog fragment,
      final EditText nameInput
  ) {
    this.fragment = fragment;
    this.nameInput = nameInput;
  }

  @Override
  public final void onShow(final DialogInterface d) {
    // The cast throws ClassCastException unless the shown dialog is an l_2.
    final l_2              dialog        = (l_2) d;
    final View             buttonSave    = dialog.k(DialogInterface.BUTTON_POSITIVE);
    final View             buttonDismiss = dialog.k(DialogInterface.BUTTON_NEGATIVE);

    buttonSave   .setOnClickListener(new SaveClickListener(this, d));
    buttonDismiss.setOnClickListener(new DismissClickListener2(d));
  }
}
