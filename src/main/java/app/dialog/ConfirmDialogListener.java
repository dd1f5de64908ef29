/*
 * Dialog button handler that opens the favorite at a given list position, at most once per shared
 * AtomicBoolean. Both action branches do the same thing, so a second press after any listener
 * holding the same flag has fired does nothing.
 */
package app.dialog;

public final class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    public final int actionId;
    public final int position;
    public final FavoritesFragment activity;
    public final java.util.concurrent.atomic.AtomicBoolean flag;

    public ConfirmDialogListener(
            FavoritesFragment activity,
            java.util.concurrent.atomic.AtomicBoolean flag,
            int position,
            int actionId
    ) {
        this.actionId = actionId;
        this.activity = activity;
        this.flag = flag;
        this.position = position;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (actionId) {
            case 0:
                if (!flag.get()) {
                    flag.set(true);
                    activity.openEntry(position);
                }
                break;

            default:
                if (!flag.get()) {
                    flag.set(true);
                    activity.openEntry(position);
                }
                break;
        }
    }
}
