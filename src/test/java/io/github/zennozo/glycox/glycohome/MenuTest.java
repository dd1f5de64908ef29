/*
 * Robolectric tests that open the main screen through AppHost, choose one item of the settings
 * popup menu, and check what that item leaves behind. Depending on the item, that is a stored
 * preference, a recreated screen, a rebuilt DynamicsProcessing, a started activity, a shown dialog
 * or the process exit. The choose helper clicks the settings button and runs the item on the
 * MenuBuilder held by the options-menu helper. It then idles the main looper, so work the item
 * posted is done before anything is asserted. The teardown reads main, so each test assigns it
 * before anything else.
 */
package io.github.zennozo.glycox.glycohome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.DynamicsProcessing;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.DialogFragment;

import apphost.AppHost;
import apphost.ExitTrap;

import dynamics.ProcessingHelper;

import io.github.zennozo.glycox.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The overflow menu of setting_button, each item as the popup runs it. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();
    private GlycoMain main;

    @After
    public void leave() {
        // After the exit item the screen is already finishing and the test has seen the service
        // stopped, so host.stop is skipped.
        if (!main.isFinishing()) {
            host.stop();
        }
    }

    private void choose(int itemId) {
        main.settingButton.performClick();
        // The cast gives access to performItemAction, which runs the item by id as a tap in the
        // popup would; flag 0 asks for no extra behaviour.
        MenuBuilder menu = (MenuBuilder) main.optionsMenuHelper.executor;
        menu.performItemAction(menu.findItem(itemId), 0);
        // Handlers the item posts, such as dialog shows and recreation, only run once the looper
        // is idled.
        ShadowLooper.idleMainLooper();
    }

    private Dialog dialog(String tag) {
        DialogFragment fragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag is the failure message, so a dialog that never appeared fails by name instead of
        // with a NullPointerException.
        assertNotNull(tag, fragment);
        return fragment.getDialog();
    }

    private SharedPreferences prefs() {
        return host.app.getSharedPreferences("pref_glycox_setting", Context.MODE_PRIVATE);
    }

    @Test
    public void vibrationToggleIsStored() {
        main = host.start();
        choose(R.id.vibration);
        // Each read uses the default opposite to the expected value, so a key that was never
        // written fails the assert; the first choice stores true and the second flips it back to
        // false.
        assertTrue(prefs().getBoolean("VibrationState", false));
        choose(R.id.vibration);
        assertFalse(prefs().getBoolean("VibrationState", true));
    }

    @Test
    public void themeChoiceIsStoredAndRecreatesTheScreen() {
        main = host.start();
        choose(R.id.theme);
        GridView grid = dialog("theme_dialog").findViewById(R.id.gridview);
        // The grid offers 16 themes; clicking position 3 must store themeNumber 3 and recreate the
        // screen, so the host then returns a different activity.
        assertEquals(16, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        ShadowLooper.idleMainLooper();
        assertEquals(3, prefs().getInt("themeNumber", -1));
        assertTrue(host.main.get() != main);
    }

    @Test
    public void themeDialogClosedByLeavingTheScreenKeepsTheTheme() {
        main = host.start();
        int theme = main.drawerState.themeNumber;
        choose(R.id.theme);
        // Pausing the screen with the theme dialog open must remove the dialog without applying a
        // theme; after resume the same activity is still current.
        host.main.pause();
        ShadowLooper.idleMainLooper();
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("theme_dialog"));
        host.main.resume();
        assertTrue(host.main.get() == main);
        assertEquals(theme, main.drawerState.themeNumber);
    }

    @Test
    public void operationModeDeepIsStoredAndApplied() {
        main = host.start();
        DynamicsProcessing before = host.service.get().dynamicsProcessing;
        choose(R.id.operation_mode);
        AlertDialog dialog = (AlertDialog) dialog("opmode_selection_dialog");
        ListView list = dialog.getListView();
        // Index 1 picks the second mode, and the positive button commits it; the asserts expect
        // both the static operationMode and the stored key_dp_mode to read 37.
        list.performItemClick(list.getChildAt(1), 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(37, GlycoService.operationMode);
        assertEquals(37, prefs().getInt("key_dp_mode", 0));
        DynamicsProcessing rebuilt = host.service.get().dynamicsProcessing;
        // Applying the mode builds a new DynamicsProcessing whose preferred frame duration equals
        // DEEP_FRAME_MS exactly, with a delta of 0.
        assertNotSame(before, rebuilt);
        assertEquals(ProcessingHelper.DEEP_FRAME_MS, rebuilt.getConfig().getPreferredFrameDuration(), 0f);
    }

    @Test
    public void shareRateAndBoosterOpenTheirActivities() {
        main = host.start();
        choose(R.id.share);
        // getNextStartedActivity takes intents from a queue, so each check reads the intent
        // started by the item chosen just before it.
        Intent share = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        choose(R.id.rate);
        assertEquals("market://details?id=" + main.getPackageName(), Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        choose(R.id.app_btbooster);
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void privacyAndAboutDialogsShow() {
        main = host.start();
        choose(R.id.privacy);
        AlertDialog policy = (AlertDialog) dialog("policy_dialog");
        assertTrue(policy.isShowing());
        // The policy dialog is closed before the about item is chosen.
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        choose(R.id.about);
        AlertDialog about = (AlertDialog) dialog("about_dialog");
        assertTrue(about.isShowing());
    }

    @Test
    public void exitStopsTheServiceAndClosesTheScreen() {
        main = host.start();
        // The app ends its process with System.exit(0).
        assertEquals(0, ExitTrap.run(() -> choose(R.id.exitApp)));
        assertTrue(main.isFinishing());
        // The exit item also asks the app context to stop GlycoService, so the queue of stopped
        // services holds its intent.
        Intent stopped = Shadows.shadowOf(host.app).getNextStoppedService();
        assertEquals(GlycoService.class.getName(), stopped.getComponent().getClassName());
    }
}
