/*
 * Dialog-button handler for several actions, picked by actionId, with two Object fields read
 * differently per action. The first constructor stores an AtomicBoolean in data and the fragment
 * in extra for ids 0 to 3, each run at most once per flag; the second fixes the id at 4 and stores
 * a ShareHost and a text to share. Ids 0 and 2 schedule the fragment's delayed action, 1 saves the
 * current parameters over the selected favorite and 3 reopens the save-or-limit dialog.
 */
package app.dialog;

import android.content.Intent;

import share.IntentLauncher;
import share.ShareHost;

import core.AppContext;

import i6.NoteEntry;

import io.github.zennozo.glycox.glycohome.GlycoMain;

public final class MultiActionDialogListener implements android.content.DialogInterface.OnClickListener {
    public final Object data;
    public final int actionId;
    public final Object extra;

    /**
     * Only ids 0 to 3 fit this constructor, since any other id reaches the default branch, which
     * reads data as a ShareHost.
     */
    public MultiActionDialogListener(app.dialog.FavoritesFragment activity, java.util.concurrent.atomic.AtomicBoolean flag, int actionId) {
        this.actionId = actionId;
        extra = activity;
        data = flag;
    }

    public MultiActionDialogListener(
            ShareHost activity,
            String filePath
    ) {
        this.actionId = 4;
        this.data = activity;
        this.extra = filePath;
    }

	@Override
	public final void onClick(android.content.DialogInterface dialog, int which) {
		switch (actionId) {
			case 0:
				java.util.concurrent.atomic.AtomicBoolean flag = (java.util.concurrent.atomic.AtomicBoolean) data;
				if (!flag.get()) {
					flag.set(true);
					app.dialog.FavoritesFragment activity = (app.dialog.FavoritesFragment) extra;
					activity.scheduleDelayedAction();
				}
				break;

			case 1:
				saveCurrentEntry();
				break;

			case 2:
				java.util.concurrent.atomic.AtomicBoolean flag2 = (java.util.concurrent.atomic.AtomicBoolean) data;
				if (!flag2.get()) {
					flag2.set(true);
					app.dialog.FavoritesFragment activity2 = (app.dialog.FavoritesFragment) extra;
					activity2.scheduleDelayedAction();
				}
				break;

			case 3:
				java.util.concurrent.atomic.AtomicBoolean flag3 = (java.util.concurrent.atomic.AtomicBoolean) data;
				if (!flag3.get()) {
					flag3.set(true);
					// anyDialogShowing is cleared before showSaveOrLimitDialog runs, so that call
					// sees no dialog marked as showing.
					FavoritesFragment.anyDialogShowing = false;
					FavoritesFragment.showSaveOrLimitDialog((app.dialog.FavoritesFragment) extra);
				}
				break;

			default:
				ShareHost share = (ShareHost) data;
				String filePath = (String) extra;
				IntentLauncher launcher = AppContext.instance.intentLauncher;
				// Wraps an ACTION_SEND text/plain intent carrying the given string as EXTRA_TEXT
				// in a system chooser, started from the ShareHost's context.
				Intent intent = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain")
						.putExtra("android.intent.extra.TEXT", filePath), "Share via");
				IntentLauncher.launch(share.context, intent);
				break;
		}
	}

	/**
	 * Overwrites the selected favorite with the current parameters: it keeps the favorite's
	 * paramId and title, takes the five parameter strings and map background id from the
	 * paramStore, and stamps the local time as yyyy/MM/dd HH:mm:ss. The fragment's callbacks must
	 * be a GlycoMain for the casts below.
	 */
	private void saveCurrentEntry() {
        app.dialog.FavoritesFragment activity = (app.dialog.FavoritesFragment) extra;
        java.util.concurrent.atomic.AtomicBoolean flag = (java.util.concurrent.atomic.AtomicBoolean) data;
        if (flag.get()) {
            return;
        }
        flag.set(true);
        // Runs under the fragment's lock, the same one the sort and bottom sheet handlers take.
        synchronized (activity.lock) {
            String param1 =
                    ((GlycoMain) activity.callbacks).paramStore.getFirstParam();
            String param2 =
                    ((GlycoMain) activity.callbacks).paramStore.getSecondParam();
            String param3 =
                    ((GlycoMain) activity.callbacks).paramStore.getThirdParam();
            String param4 =
                    ((GlycoMain) activity.callbacks).paramStore.getFourthParam();
            String param5 =
                    ((GlycoMain) activity.callbacks).paramStore.getFifthParam();
            int mapBgId =
                    ((GlycoMain) activity.callbacks).paramStore.getMapBackgroundId();
            NoteEntry favorite = activity.viewModel.getFavorite();
            String currentDateTime = String.valueOf(
                    android.text.format.DateFormat.format(
                            "yyyy/MM/dd HH:mm:ss",
                            java.util.Calendar.getInstance()
                    )
            );
            NoteEntry entry =
                    new NoteEntry(
                            favorite.paramId,
                            favorite.title,
                            currentDateTime,
                            param1,
                            param2,
                            param3,
                            param4,
                            param5,
                            mapBgId
                    );
            // counter and entryBusy are set before saveParam, so both already hold their new
            // values while the save runs.
            activity.viewModel.counter.set(favorite.paramId);
            FavoritesFragment.entryBusy = true;
            activity.viewModel.saveParam(entry);
        }
	}
}
