/*
 * Robolectric tests that drive the favourites page through taps on its real views and dialogs.
 * Each test starts the app with AppHost and stops it afterwards. Helpers find the page inside the
 * seek-bar pager, find rows by their title text, open a row's bottom sheet and type into dialogs
 * looked up by fragment tag. Between steps, settle lets database writes reach the screen. Engine
 * state is checked against the preset level table, and stored rows are read from the fragment's
 * view model.
 */
package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FavoritesFragment;
import app.favorite.FavoriteViewModel;
import app.limiter.Equalizer2;

import apphost.AppHost;

import i6.NoteEntry;

import io.github.zennozo.glycox.R;
import io.github.zennozo.glycox.storage.db.ParamsDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The favourites page: saving, listing, sorting, loading, renaming, overwriting and deleting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritesTest {
    /**
     * JUnit makes a new instance for each test, and start resets the app's static state, so tests
     * do not depend on their order.
     */
    private final AppHost host = new AppHost();
    private GlycoMain main;

    @After
    public void leave() {
        // This runs even when a test fails, so the activity and service are torn down before the
        // next test.
        host.stop();
    }

    /** Lets the database workers and Room's refreshes finish, then passes the taps' debounce. */
    private static void settle() throws Exception {
        // Each of the ten rounds submits an empty task to the database executor and blocks on it,
        // so earlier queued writes finish first. It then sleeps briefly and drains the main
        // looper, so chained work such as write, then refresh, then rebind can complete.
        for (int i = 0; i < 10; i++) {
            ParamsDatabase.executor.submit(() -> { }).get();
            Thread.sleep(40);
            ShadowLooper.idleMainLooper();
        }
        // Moves the main looper's clock on by 1.1 s so tasks delayed by up to that much run. The
        // rounds after it drain whatever those tasks posted.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 4; i++) {
            Thread.sleep(40);
            ShadowLooper.idleMainLooper();
        }
    }

    private View openPage() throws Exception {
        main = host.start();
        // Item 3 of the seek-bar pager is the favourites page. false skips the scroll animation.
        main.seekBarPager.setCurrentItem(3, false);
        settle();
        RecyclerView pages = (RecyclerView) main.seekBarPager.getChildAt(0);
        // The pager's first child is its inner RecyclerView, and the favourites page is the view
        // of the holder at adapter position 3.
        return pages.findViewHolderForAdapterPosition(3).itemView;
    }

    private FavoritesFragment fragment() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FavoritesFragment) return (FavoritesFragment) fragment;
        }
        throw new AssertionError("no favourites page");
    }

    private AlertDialog dialog(String tag) {
        DialogFragment fragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when no fragment holds the tag, which lets tests assert that a dialog was
        // dismissed.
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private static EditText input(View view) {
        // Searches the view tree depth-first and returns the first EditText, or null if there is
        // none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void enter(AlertDialog dialog, String name) throws Exception {
        // Sets the text directly and taps the positive button. The dialog itself decides whether
        // to accept the name.
        input(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void save(View page, String name) throws Exception {
        // The save dialog is shown as a fragment, so settle must run before it can be found by its
        // tag.
        page.findViewById(R.id.img_save).performClick();
        settle();
        enter(dialog("save_dialog"), name);
    }

    private static List<String> titles(View page) {
        RecyclerView list = page.findViewById(R.id.storage_recyclerView);
        List<String> titles = new ArrayList<>();
        // Reads only the rows the RecyclerView has laid out, in screen order, so every row must
        // fit on the screen size set in Config.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_param_title)).getText().toString());
        }
        return titles;
    }

    private static View row(View page, String title) {
        RecyclerView list = page.findViewById(R.id.storage_recyclerView);
        // Titles are collected from the same children in the same order, so a title's index is
        // also its child index.
        return list.getChildAt(titles(page).indexOf(title));
    }

    private static String count(View page) {
        return ((TextView) page.findViewById(R.id.txt_room_row_count)).getText().toString();
    }

    /** Opens a row's sheet and taps one of its items. */
    private void sheet(View page, String title, int item) throws Exception {
        // The more button opens a bottom sheet tagged bottom_sheet_dialog. The item id chooses
        // rename, overwrite or delete.
        row(page, title).findViewById(R.id.btn_more).performClick();
        settle();
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("bottom_sheet_dialog");
        sheet.getView().findViewById(item).performClick();
        settle();
    }

    private NoteEntry stored(String title) {
        // Reads the view model's sorted list rather than the screen, and returns null when no
        // entry has that title.
        for (Object entry : fragment().viewModel.getSortedFavorites()) {
            if (((NoteEntry) entry).title.equals(title)) return (NoteEntry) entry;
        }
        return null;
    }

    private void assertEngineOnPreset(int preset) {
        GlycoService service = host.service.get();
        assertEquals(preset, service.getCurrentPresetIndex());
        for (int band = 0; band < 10; band++) {
            // The gain of each post-EQ band on channel 0 should equal the table level minus 15.
            // For example, a level of 20 gives a gain of 5.
            assertEquals(Equalizer2.presetLevels[preset][band] - 15,
                    service.dynamicsProcessing.getPostEqBandByChannelIndex(0, band).getGain(), 0f);
        }
    }

    @Test
    public void savesListsSortsLoadsRenamesOverwritesDeletesAndKeepsThem() throws Exception {
        View page = openPage();
        // The database starts empty, so the row counter shows 0.
        assertEquals("0", count(page));
        save(page, "Rock");
        // Moves the engine from preset 0 to preset 1, so Rock is saved with preset 0 and Jazz with
        // preset 1.
        main.spinnerDownButton.performClick();
        Thread.sleep(1100); // the dates differ by a second
        save(page, "Jazz");
        assertEquals("2", count(page));
        // In the starting order, the newer save is listed first.
        assertEquals(List.of("Jazz", "Rock"), titles(page));
        // Only Jazz, the favourite saved last and the one matching the engine, shows its check
        // mark.
        assertEquals(View.VISIBLE, row(page, "Jazz").findViewById(R.id.btn_check).getVisibility());
        assertEquals(View.INVISIBLE, row(page, "Rock").findViewById(R.id.btn_check).getVisibility());
        host.screenshot("target/favorites.png");

        // The first alphabetical tap puts Rock before Jazz. The first date tap lists the oldest
        // first, a second tap reverses that, and sort type 3 is left in the preferences.
        page.findViewById(R.id.img_sort_by_alpha).performClick();
        settle();
        assertEquals(List.of("Rock", "Jazz"), titles(page));
        page.findViewById(R.id.img_sort_by_date).performClick();
        settle();
        assertEquals(List.of("Rock", "Jazz"), titles(page));
        page.findViewById(R.id.img_sort_by_date).performClick();
        settle();
        assertEquals(List.of("Jazz", "Rock"), titles(page));
        assertEquals(3, host.app.getSharedPreferences("pref_favorite_setting", 0).getInt("key_favorite_sort_type", -1));

        // The settings are those saved as Jazz, so Rock loads at once.
        assertEngineOnPreset(1);
        // Tapping a row's selection area loads that favourite: preset 0 returns and the checked
        // flag moves from Jazz to Rock.
        row(page, "Rock").findViewById(R.id.selection_area).performClick();
        settle();
        assertEngineOnPreset(0);
        assertTrue(stored("Rock").checked);
        assertFalse(stored("Jazz").checked);

        sheet(page, "Jazz", R.id.layout_bottom_sheet_rename);
        // A blank name keeps the rename dialog open. A name already in use also keeps it open and
        // shows the request-another-name toast.
        enter(dialog("edit_dialog"), "  ");
        assertTrue(dialog("edit_dialog").isShowing());
        enter(dialog("edit_dialog"), "Rock");
        assertTrue(dialog("edit_dialog").isShowing());
        assertEquals(main.getString(R.string.request_another_name), ShadowToast.getTextOfLatestToast());
        enter(dialog("edit_dialog"), "Pop");
        // A valid name removes the dialog fragment, and Pop takes Jazz's place in the list.
        assertNull(dialog("edit_dialog"));
        assertEquals(List.of("Pop", "Rock"), titles(page));

        // Two down taps move the engine from Rock's preset 0 to preset 2 before Pop is
        // overwritten.
        main.spinnerDownButton.performClick();
        main.spinnerDownButton.performClick();
        ShadowLooper.idleMainLooper();
        sheet(page, "Pop", R.id.layout_bottom_sheet_overwrite);
        dialog("overwrite_dialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Overwriting stores the current preset 2 in Pop and marks Pop as checked.
        assertEquals(2, stored("Pop").dpPresetNo);
        assertTrue(stored("Pop").checked);

        sheet(page, "Rock", R.id.layout_bottom_sheet_delete);
        dialog("delete_dialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(List.of("Pop"), titles(page));
        assertEquals("1", count(page));

        // After a full stop and restart, the rows come back from the database. Sort type 3 comes
        // back from the preferences, because AppHost.start resets FavoriteViewModel.sortType to 0.
        host.stop();
        page = openPage();
        assertEquals(List.of("Pop"), titles(page));
        assertEquals("1", count(page));
        assertEquals(3, FavoriteViewModel.sortType);
    }

    @Test
    public void emptyAndTakenNamesAreRefusedAndTwentyIsTheLimit() throws Exception {
        View page = openPage();
        save(page, "A");
        page.findViewById(R.id.img_save).performClick();
        settle();
        AlertDialog save = dialog("save_dialog");
        // A name made only of spaces and a tab is refused: the dialog stays open and the field is
        // cleared.
        enter(save, " \t ");
        assertTrue(save.isShowing());
        assertEquals("", input(save.getWindow().getDecorView()).getText().toString());
        // A title that is already stored is refused with the same toast used when renaming.
        enter(save, "A");
        assertTrue(save.isShowing());
        assertEquals(main.getString(R.string.request_another_name), ShadowToast.getTextOfLatestToast());
        // Cancelling leaves the single stored row, A.
        save.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("1", count(page));

        // Inserts F2 to F20 directly through the repository, skipping the dialog: 19 rows plus A
        // make 20.
        for (int i = 2; i <= 20; i++) {
            NoteEntry entry = new NoteEntry(0);
            entry.title = "F" + i;
            fragment().viewModel.repository.insert(entry);
        }
        settle();
        assertEquals("20", count(page));
        // With 20 rows, the save button opens the alert_dialog fragment instead of the save
        // dialog.
        page.findViewById(R.id.img_save).performClick();
        settle();
        assertNull(dialog("save_dialog"));
        AlertDialog limit = dialog("alert_dialog");
        assertNotNull(limit);
        assertTrue(limit.isShowing());
    }

    @Test
    public void changedSettingsAskBeforeAFavouriteLoads() throws Exception {
        View page = openPage();
        save(page, "Rock");
        // Rock is saved with preset 0 and Jazz with preset 1. The second down tap moves the engine
        // to preset 2, which neither favourite holds.
        main.spinnerDownButton.performClick();
        save(page, "Jazz");
        main.spinnerDownButton.performClick();
        ShadowLooper.idleMainLooper();

        // Jazz is loaded but the preset moved on: loading Rock asks whether to overwrite Jazz.
        row(page, "Rock").findViewById(R.id.selection_area).performClick();
        settle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The neutral button loads Rock without writing the changed settings into Jazz, so Jazz
        // keeps preset 1.
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        settle();
        assertEngineOnPreset(0);
        assertEquals(1, stored("Jazz").dpPresetNo);

        // Changed again, and this time the loaded favourite takes the changes.
        main.spinnerDownButton.performClick();
        ShadowLooper.idleMainLooper();
        row(page, "Jazz").findViewById(R.id.selection_area).performClick();
        settle();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button writes preset 1 into Rock, then Jazz loads.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, stored("Rock").dpPresetNo);
        assertEngineOnPreset(1);

        // With none loaded, it offers to save first.
        sheet(page, "Rock", R.id.layout_bottom_sheet_delete);
        dialog("delete_dialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        row(page, "Jazz").findViewById(R.id.selection_area).performClick();
        settle();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // With no favourite loaded, the positive button of this prompt leads to the save dialog.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(dialog("save_dialog").isShowing());
    }
}
