/*
 * Closes the dialog given at construction whenever the view this listener is attached to is
 * clicked.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
  public final DialogInterface dialog;

  public DismissClickListener2(final DialogInterface dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View v) {
    dialog.dismiss();
  }
}
