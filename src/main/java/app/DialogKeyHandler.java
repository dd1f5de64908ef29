package app;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.core.thread.Preconditions;

/**
 * Clears the shared dialog flag when the back key closes the dialog, and lets the key through.
 */
public final class DialogKeyHandler implements DialogInterface.OnKeyListener {
    public final int kind;

    public DialogKeyHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Runs for both the down and the up event of a press, since the action is not checked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Preconditions.dialogShowing = false;
        }
        // Returning false lets the dialog still close on back.
        return false;
    }
}
