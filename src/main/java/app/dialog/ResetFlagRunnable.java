/*
 * Clears FavoritesFragment.anyDialogShowing when run, for flag indexes 0 to 3; any other index
 * does nothing. ActionClickListener posts indexes 0 and 2 to the main looper 100 ms after a sort.
 */
package app.dialog;

public final class ResetFlagRunnable implements Runnable {
	public final int flagIndex;

	public ResetFlagRunnable(int flagIndex) {
		this.flagIndex = flagIndex;
	}

	@Override
	public final void run() {
		switch (flagIndex) {
			case 0:
				FavoritesFragment.anyDialogShowing = false;
				break;

			case 1:
				FavoritesFragment.anyDialogShowing = false;
				break;

			case 2:
				FavoritesFragment.anyDialogShowing = false;
				break;

			case 3:
				FavoritesFragment.anyDialogShowing = false;
				break;

			default:
				break;
		}
	}
}
