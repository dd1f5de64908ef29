/*
 * Click listener that dismisses the dialog it was given; EditDialogShowListener attaches it to the
 * rename dialog's Cancel button.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final DialogInterface dialog;

    public DismissClickListener(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
