/*
 * Cancel listener for dialogs that sets Preconditions.dialogShowing back to false so another
 * dialog may open. Both kind branches do the same thing.
 */
package app.equalizer;

import android.content.DialogInterface;

import app.core.thread.Preconditions;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                Preconditions.dialogShowing = false;
                break;
            default:
                Preconditions.dialogShowing = false;
        }
    }
}
