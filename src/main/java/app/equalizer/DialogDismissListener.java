/*
 * Dismiss listener that sets Preconditions.dialogShowing back to false for any kind, reopening the
 * guard MainStateObserver checks before it shows a dialog.
 */
package app.equalizer;

import android.content.DialogInterface;

import app.core.thread.Preconditions;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                Preconditions.dialogShowing = false;
                break;
            default:
                Preconditions.dialogShowing = false;
        }
    }
}
