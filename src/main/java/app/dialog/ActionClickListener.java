/*
 * Handles taps on the favorites screen's sort and save controls, chosen by action id: 0 opens the
 * save-or-limit dialog, 1 cycles the title sort and any other id cycles the date sort. Both sort
 * paths hold the fragment and its lock and refuse to run while the dialog, save dialog or bottom
 * sheet flag is set. They raise anyDialogShowing themselves and post a ResetFlagRunnable that
 * lowers it 100 ms later.
 */
package app.dialog;

import i6.NoteEntry;
import app.favorite.FavoriteViewModel;

import java.util.ArrayList;

public final class ActionClickListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final FavoritesFragment activity;

    public ActionClickListener(
            FavoritesFragment activity,
            int actionId
    ) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Title-sort path for action 1; the date-sort code under default in onClick mirrors it step
     * for step.
     */
    private void applySelection() {
        synchronized (activity) {
            synchronized (activity.lock) {
                // Example: two taps 40 ms apart; the first raises anyDialogShowing, the second
                // sees it and returns, and a tap after the 100 ms reset passes again.
                if (FavoritesFragment.anyDialogShowing || FavoritesFragment.saveOrLimitDialogShowing ||
                        FavoritesFragment.anyBottomSheetShown) {
                    return;
                }
                FavoritesFragment.anyDialogShowing = true;
                ArrayList<NoteEntry> items = activity.viewModel.cycleTitleSort();
                // An empty result leaves the adapter's current list in place, yet the sort icons
                // below are still refreshed from the static sortType.
                if (items.size() > 0) {
                    // setItems only swaps the data, so refreshList follows it to redraw the list.
                    activity.adapter.setItems(items);
                    activity.recyclerView.getLayoutManager();
                    activity.refreshList();
                }
                activity.updateSortIcons(FavoriteViewModel.sortType);
                // releases the click lock after a short delay
                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        new ResetFlagRunnable(0), 100);
            }
        }
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (actionId) {
            case 0:
                FavoritesFragment.showSaveOrLimitDialog(this.activity);
                break;

            case 1:
                applySelection();
                break;

            default:
                synchronized (activity) {
                    synchronized (activity.lock) {
                        if (FavoritesFragment.anyDialogShowing || FavoritesFragment.saveOrLimitDialogShowing ||
                                FavoritesFragment.anyBottomSheetShown) {
                            return;
                        }
                        FavoritesFragment.anyDialogShowing = true;
                        ArrayList<NoteEntry> items = activity.viewModel.cycleDateSort();
                        if (items.size() > 0) {
                            activity.adapter.setItems(items);
                            activity.recyclerView.getLayoutManager();
                            activity.refreshList();
                        }
                        activity.updateSortIcons(
                                FavoriteViewModel.sortType);
                        // releases the click lock after a short delay
                        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                                new ResetFlagRunnable(2), 100);
                    }
                }
                break;
        }
    }
}
